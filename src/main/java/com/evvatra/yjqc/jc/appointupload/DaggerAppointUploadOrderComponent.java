/*
 * Assembles the objects AppointUploadOrderActivity needs and injects them. Builder collects an
 * AppointUploadOrderModule and an AppComponent, and the constructor chains providers so
 * AppComponent's ApiModel feeds OrderBasePresenter, which feeds OrderPresenter, which the members
 * injector receives. The presenter factories are unscoped, so each request through the chain
 * builds new presenters.
 */
package com.evvatra.yjqc.jc.appointupload;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.order.OrderBasePresenter;
import com.evvatra.yjqc.jc.b.order.OrderPresenter;
import com.evvatra.yjqc.ui.mall.activity.AppointUploadOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointUploadOrderActivityMembersInjector;
import javax.inject.Provider;

public final class DaggerAppointUploadOrderComponent implements  AppointUploadOrderInjector{
  /**
   * All four fields are written only in initialize, which the constructor calls once, so after
   * construction they are only read.
   */
  private Provider<ApiModel> appProvider;
  private Provider<OrderBasePresenter> presenterProvider;
  private Provider<OrderPresenter> interactorProvider;
  private MembersInjector<AppointUploadOrderActivity> injector;

  private DaggerAppointUploadOrderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Order matters: each create call takes the provider built on the line before, so moving a
    // line earlier would pass it null.
    this.appProvider = new AppointUploadComponentProvider(builder.appComponent);
    this.presenterProvider = AppointUploadProvidePresenterFactory.create(builder.module, appProvider);
    this.interactorProvider = AppointUploadProvideInteractorFactory.create(builder.module, presenterProvider);
    this.injector = AppointUploadOrderActivityMembersInjector.create(interactorProvider);
  }

  @Override
  public void inject(AppointUploadOrderActivity baseActivity) {  
    // Delegates to the injector made in initialize; repeated calls reuse the same provider chain.
    injector.injectMembers(baseActivity);
  }
  
  public static final class Builder {
    private AppointUploadOrderModule module;
  
    private AppComponent appComponent;
    
    private Builder() {  
    }
  
    public AppointUploadOrderInjector build() {  
      // A missing input fails here with IllegalStateException naming its class, rather than later
      // as a null inside a provider.
      if (module == null) {  
        throw new IllegalStateException(AppointUploadOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // build() can run more than once; each new component reads the same module and app component
      // from this builder.
      return new DaggerAppointUploadOrderComponent(this);
    }
  
    public Builder module(AppointUploadOrderModule module) {  
      // Null is rejected at once with NullPointerException, so build() only sees null for a setter
      // that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
  }
  
  // Exposes the app component's ApiModel as a provider
  private static class AppointUploadComponentProvider implements Provider {  
    private final AppComponent component;
    
    AppointUploadComponentProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Object get() {
        return provideContext();
    }

    public ApiModel provideContext() {  
      // Asks the app component on every get(); a null ApiModel throws NullPointerException here
      // instead of reaching OrderBasePresenter.
      return Preconditions.checkNotNull(component.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
