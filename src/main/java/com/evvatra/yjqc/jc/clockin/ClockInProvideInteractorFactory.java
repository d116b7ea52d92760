package com.evvatra.yjqc.jc.clockin;

import a.a.Factory;
import a.a.Preconditions;
import com.evvatra.yjqc.jc.presenter.clockin.ClockInBasePresenter;
import com.evvatra.yjqc.jc.presenter.clockin.ClockInPresenter;
import javax.a.Provider;

/**
 * Every get() pulls a new ClockInBasePresenter from presenterProvider, so each ClockInPresenter
 * gets its own base presenter plus the module's activity.
 */
public final class ClockInProvideInteractorFactory implements Factory {
      private final ClockInModule module;
      private final Provider<ClockInBasePresenter> presenterProvider;

    @Override
    public Object get() {
        return provideInteractor();
    }
      
      public ClockInProvideInteractorFactory(ClockInModule module, Provider<ClockInBasePresenter> presenterProvider) {
        // Checked only with assertions enabled; a null argument otherwise surfaces on the first
        // get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
      }
      
    public ClockInPresenter provideInteractor() {  
        // Fails here with the given message if the module returns null.
        return Preconditions.checkNotNull(module.provideInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
      
    public static Factory<ClockInPresenter> create(ClockInModule module, Provider<ClockInBasePresenter> presenterProvider) {  
        return new ClockInProvideInteractorFactory(module, presenterProvider);
      }
}
