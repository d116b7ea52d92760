/*
 * Supplies OrderBasePresenter instances. Every get() fetches an ApiModel from appProvider and has
 * the module wrap it in a new OrderBasePresenter, with nothing cached between calls.
 */
package com.evvatra.yjqc.jc.appointupload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.order.OrderBasePresenter;
import javax.inject.Provider;

public final class AppointUploadProvidePresenterFactory implements Factory {

      private final AppointUploadOrderModule module;
      private final Provider<ApiModel> appProvider;

    @Override
    public Object get() {
        return providePresenter();
    }
      
      public AppointUploadProvidePresenterFactory(AppointUploadOrderModule module, Provider<ApiModel> appProvider) {
        // With assertions disabled, a null module or provider is accepted here and surfaces as a
        // NullPointerException in providePresenter.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
      }
      
    public OrderBasePresenter providePresenter() {  
        // A null from the module becomes a NullPointerException carrying this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(module.providePresenter(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    
      public static Factory<OrderBasePresenter> create(AppointUploadOrderModule module, Provider<ApiModel> appProvider) {  
        return new AppointUploadProvidePresenterFactory(module, appProvider);
      }
}
