/*
 * Bridges an ApiModel provider and the module into a Factory of ProfileBasePresenter. Each request
 * reads appProvider, passes the model to the module, and checks the result for null before
 * returning it.
 */
package com.evvatra.yjqc.jc.clockin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.profile2.ProfileBasePresenter;
import javax.inject.Provider;

/**
 * Unscoped factory: every get() asks appProvider for an ApiModel and builds a fresh
 * ProfileBasePresenter, so two callers never share one.
 */
public final class ClockInProvidePresenterFactory implements Factory {

      private final ClockInModule module;
      private final Provider<ApiModel> appProvider;

    @Override
    public Object get() {
        // Untyped callers land here and follow the same path as providePresenter().
        return providePresenter();
    }
      
      public ClockInProvidePresenterFactory(ClockInModule module, Provider<ApiModel> appProvider) {
        // With assertions disabled, a null module or provider is accepted and surfaces later as a
        // NullPointerException.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
      }
      
    public ProfileBasePresenter providePresenter() {  
        // A null from the module throws NullPointerException with this message, so
        // ProfilePresenter never gets a null base presenter.
        return Preconditions.checkNotNull(module.providePresenter(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    
      public static Factory<ProfileBasePresenter> create(ClockInModule module, Provider<ApiModel> appProvider) {  
        return new ClockInProvidePresenterFactory(module, appProvider);
      }
}
