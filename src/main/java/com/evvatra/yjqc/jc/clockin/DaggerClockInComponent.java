/*
 * Builds and applies the provider chain for ClockInActivity. The Builder rejects null inputs and
 * refuses to build without both, and the constructor then runs initialize once to link ApiModel,
 * ProfileBasePresenter, ProfilePresenter and the members injector in that order. Every request
 * through the chain builds new presenters, because neither factory caches.
 */
package com.evvatra.yjqc.jc.clockin;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.profile2.ProfileBasePresenter;
import com.evvatra.yjqc.jc.b.profile2.ProfilePresenter;
import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;
import com.evvatra.yjqc.ui.mine.activity.ClockInMembersInjector;
import javax.inject.Provider;

/**
 * Wires the clock-in screen as ApiModel from AppComponent, then ProfileBasePresenter, then
 * ProfilePresenter, then the members injector. Created only through Builder.
 */
public final class DaggerClockInComponent implements  ClockInInjector{
  /**
   * Written only by initialize during construction and read afterwards, so the component holds no
   * mutable state after build().
   */
  private Provider<ApiModel> appProvider;
  private Provider<ProfileBasePresenter> presenterProvider;
  private Provider<ProfilePresenter> interactorProvider;
  private MembersInjector<ClockInActivity> injector;

  private DaggerClockInComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each following create call takes the provider made on the line before, so reordering these
    // lines would hand a factory null.
    this.appProvider = new ClockInComponentProvider(builder.appComponent);
    this.presenterProvider = ClockInProvidePresenterFactory.create(builder.module, appProvider);
    this.interactorProvider = ClockInProvideInteractorFactory.create(builder.module, presenterProvider);
    this.injector = ClockInMembersInjector.create(interactorProvider);
  }

  @Override
  public void inject(ClockInActivity baseActivity) {  
    // Delegates to the injector from initialize; repeated calls reuse one chain.
    injector.injectMembers(baseActivity);
  }
  
  public static final class Builder {
    private ClockInModule module;
  
    private AppComponent appComponent;
    
    private Builder() {  
    }
  
    public ClockInInjector build() {  
      // A missing input fails here with IllegalStateException naming its class, before any
      // provider is created.
      if (module == null) {  
        throw new IllegalStateException(ClockInModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // build() may be called again; each component reads the same module and app component from
      // this builder.
      return new DaggerClockInComponent(this);
    }
  
    public Builder module(ClockInModule module) {  
      // Preconditions.checkNotNull throws NullPointerException at once, so build() sees null only
      // for a setter never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
  }
  
  // Exposes the app component's ApiModel as a provider
  private static class ClockInComponentProvider implements Provider {  
    private final AppComponent component;
    
    ClockInComponentProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Object get() {
        return provideContext();
    }

    public ApiModel provideContext() {  
      // Asks the app component on every get(); a null ApiModel throws NullPointerException here
      // instead of reaching ProfileBasePresenter.
      return Preconditions.checkNotNull(component.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
