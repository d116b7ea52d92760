/*
 * Turns a Provider of ProfileBasePresenter into a Factory of ProfilePresenter for the clock-in
 * component. Both get() and provideInteractor() fetch a base presenter, let the module build the
 * ProfilePresenter with its activity, and reject a null result.
 */
package com.evvatra.yjqc.jc.clockin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.profile2.ProfileBasePresenter;
import com.evvatra.yjqc.jc.b.profile2.ProfilePresenter;
import javax.inject.Provider;

/**
 * Every get() pulls a new ProfileBasePresenter from presenterProvider, so each ProfilePresenter
 * gets its own base presenter plus the module's activity.
 */
public final class ClockInProvideInteractorFactory implements Factory {
      private final ClockInModule module;
      private final Provider<ProfileBasePresenter> presenterProvider;

    @Override
    public Object get() {
        // The raw Factory entry point delegates, so untyped callers get the same new
        // ProfilePresenter per call.
        return provideInteractor();
    }
      
      public ClockInProvideInteractorFactory(ClockInModule module, Provider<ProfileBasePresenter> presenterProvider) {
        // These asserts check only when JVM assertions are enabled; otherwise a null is kept and
        // fails at the first provideInteractor().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
      }
      
    public ProfilePresenter provideInteractor() {  
        // presenterProvider.get() runs first, so a failure building the base presenter stops
        // before the module is called.
        return Preconditions.checkNotNull(module.provideInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
      
    public static Factory<ProfilePresenter> create(ClockInModule module, Provider<ProfileBasePresenter> presenterProvider) {  
        return new ClockInProvideInteractorFactory(module, presenterProvider);
      }
}
