/*
 * Turns a Provider of ShareBasePresenter into a Factory of SharePresenter for the password
 * component. Both get() and provideInteractor() run the same steps: fetch a base presenter, let
 * the module build the SharePresenter, and reject a null result.
 */
package com.evvatra.yjqc.jc.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.share.ShareBasePresenter;
import com.evvatra.yjqc.jc.b.share.SharePresenter;
import javax.inject.Provider;

/**
 * Every get() pulls a new ShareBasePresenter from presenterProvider, so each
 * SharePresenter gets its own base presenter plus the module's activity.
 */
public final class ChangePasswordProvideInteractorFactory implements Factory {
      private final ChangePasswordModule module;
      private final Provider<ShareBasePresenter> presenterProvider;

    @Override
    public Object get() {
        // The raw Factory entry point simply delegates, so its result is the same SharePresenter
        // that provideInteractor() would build.
        return provideInteractor();
    }
      
      public ChangePasswordProvideInteractorFactory(ChangePasswordModule module, Provider<ShareBasePresenter> presenterProvider) {
        // These asserts check only when JVM assertions are on; otherwise a null is stored and
        // breaks at the first provideInteractor().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
      }
      
    public SharePresenter provideInteractor() {  
        // presenterProvider.get() runs before the module call, so a failure building the base
        // presenter stops here before any SharePresenter exists.
        return Preconditions.checkNotNull(module.provideInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
      
    public static Factory<SharePresenter> create(ChangePasswordModule module, Provider<ShareBasePresenter> presenterProvider) {  
        return new ChangePasswordProvideInteractorFactory(module, presenterProvider);
      }
}
