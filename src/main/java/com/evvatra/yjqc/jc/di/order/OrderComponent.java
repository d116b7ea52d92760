/*
 * Builds the object graph that supplies HotelCreateOrderActivity with its DetailPresenter. The
 * Builder takes an OrderModule and an AppComponent, build() checks both, and initialize links the
 * providers: ApiModel feeds DetailModel, DetailModel feeds DetailPresenter, and the members
 * injector writes the presenter into the activity. Unlike the other components, this class
 * implements no interface, so callers hold the concrete type and call inject directly after
 * build().
 */
package com.evvatra.yjqc.jc.di.order;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.detail.DetailModel;
import com.evvatra.yjqc.jc.b.detail.DetailPresenter;
import com.evvatra.yjqc.ui.mall.activity.HotelCreateOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.HotelCreateOrderActivityMembersInjector;
import javax.inject.Provider;

/**
 * Wires a HotelCreateOrderActivity's DetailPresenter from an OrderModule and the app-wide
 * AppComponent. No provider here caches, so each lookup builds new objects.
 */
public final class OrderComponent {
  private Provider<ApiModel> apiModelProvider;

  private Provider<DetailModel> modelProvider;

  private Provider<DetailPresenter> presenterProvider;

  private MembersInjector<HotelCreateOrderActivity> injector;

  private OrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then DetailModel, then DetailPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // This field is assigned first because OrderModelFactory.create captures its value. If the
    // order changed, the factory would store null.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = OrderModelFactory.create(builder.module, apiModelProvider);

    // Both factories share builder.module, so each DetailPresenter is bound to the activity held
    // by that OrderModule.
    this.presenterProvider = OrderPresenterFactory.create(builder.module, modelProvider);

    this.injector = HotelCreateOrderActivityMembersInjector.create(presenterProvider);
  }

  public void inject(HotelCreateOrderActivity target) {
    // The injector is set during construction, so inject can run on any component that build()
    // returns.
    injector.injectMembers(target);
  }

  public static final class Builder {
    private OrderModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException.
     */
    public OrderComponent build() {
      // The setters reject null, so these checks only catch a setter that was never called. The
      // module is checked first.
      if (module == null) {
        throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OrderComponent(this);
    }

    public Builder orderModule(OrderModule module) {
      // checkNotNull throws a NullPointerException immediately for a null OrderModule.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Setting this again replaces the previous value. Fields stay set after build(), so one
     * Builder can yield several components.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent for the shared ApiModel on every get().
   */
  private static class ApiModelProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    ApiModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // A null ApiModel from AppComponent throws a NullPointerException here, before any
      // DetailModel is built.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
