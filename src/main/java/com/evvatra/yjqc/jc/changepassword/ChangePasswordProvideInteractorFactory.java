package com.evvatra.yjqc.jc.changepassword;

import a.a.Factory;
import a.a.Preconditions;
import com.evvatra.yjqc.jc.presenter.password.ChangePasswordBasePresenter;
import com.evvatra.yjqc.jc.presenter.password.ChangePasswordPresenter;
import javax.a.Provider;

/**
 * Every get() pulls a new ChangePasswordBasePresenter from presenterProvider, so each
 * ChangePasswordPresenter gets its own base presenter plus the module's activity.
 */
public final class ChangePasswordProvideInteractorFactory implements Factory {
      private final ChangePasswordModule module;
      private final Provider<ChangePasswordBasePresenter> presenterProvider;

    @Override
    public Object get() {
        return provideInteractor();
    }
      
      public ChangePasswordProvideInteractorFactory(ChangePasswordModule module, Provider<ChangePasswordBasePresenter> presenterProvider) {
        // Checked only with assertions enabled; a null argument otherwise surfaces on the first
        // get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
      }
      
    public ChangePasswordPresenter provideInteractor() {  
        // Fails here with the given message if the module returns null.
        return Preconditions.checkNotNull(module.provideInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
      
    public static Factory<ChangePasswordPresenter> create(ChangePasswordModule module, Provider<ChangePasswordBasePresenter> presenterProvider) {  
        return new ChangePasswordProvideInteractorFactory(module, presenterProvider);
      }
}
