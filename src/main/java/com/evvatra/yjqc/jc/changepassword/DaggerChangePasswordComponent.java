/*
 * Holds the provider chain for ChangePasswordActivity and applies it on inject. The Builder
 * validates its two inputs before any provider exists, and initialize sets every field once from
 * the constructor, so afterwards the component only reads its fields. The ApiModel reaches the
 * chain through a private provider that asks AppComponent on each request.
 */
package com.evvatra.yjqc.jc.changepassword;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.share.ShareBasePresenter;
import com.evvatra.yjqc.jc.b.share.SharePresenter;
import com.evvatra.yjqc.ui.setting.ChangePasswordActivity;
import com.evvatra.yjqc.ui.setting.ChangePasswordActivity_MembersInjector;
import javax.inject.Provider;

/**
 * Wires the password screen as ApiModel from AppComponent, then ShareBasePresenter, then
 * SharePresenter, then the members injector. Created only through Builder, which requires
 * both inputs.
 */
public final class DaggerChangePasswordComponent implements  ChangePasswordInjector{
  private Provider<ApiModel> appProvider;
  private Provider<ShareBasePresenter> presenterProvider;
  private Provider<SharePresenter> interactorProvider;
  private MembersInjector<ChangePasswordActivity> injector;

  private DaggerChangePasswordComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each create call captures the provider from the line above, so this order must hold or a
    // factory would receive null.
    this.appProvider = new ChangePasswordComponentProvider(builder.appComponent);
    this.presenterProvider = ChangePasswordProvidePresenterFactory.create(builder.module, appProvider);
    this.interactorProvider = ChangePasswordProvideInteractorFactory.create(builder.module, presenterProvider);
    this.injector = ChangePasswordActivity_MembersInjector.create(interactorProvider);
  }

  @Override
  public void inject(ChangePasswordActivity baseActivity) {  
    // Uses the injector from initialize; the same chain serves every activity passed in.
    injector.injectMembers(baseActivity);
  }
  
  public static final class Builder {
    private ChangePasswordModule module;
  
    private AppComponent appComponent;
    
    private Builder() {  
    }
  
    public ChangePasswordInjector build() {  
      // Both inputs are checked before construction, so initialize never runs with a missing
      // module or app component.
      if (module == null) {  
        throw new IllegalStateException(ChangePasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passing the builder lets initialize read its fields directly; calling build() again yields
      // a separate component over the same inputs.
      return new DaggerChangePasswordComponent(this);
    }
  
    public Builder module(ChangePasswordModule module) {  
      // Preconditions.checkNotNull throws NullPointerException at once, keeping null out of the
      // builder.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
  }
  
  // Exposes the app component's ApiModel as a provider
  private static class ChangePasswordComponentProvider implements Provider {  
    private final AppComponent component;
    
    ChangePasswordComponentProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Object get() {
        return provideContext();
    }

    public ApiModel provideContext() {  
      // Fetches the ApiModel on every call rather than once, and turns a null into a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(component.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
