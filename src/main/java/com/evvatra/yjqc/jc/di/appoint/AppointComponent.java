/*
 * Assembles by hand the object graph that gives AppointDetailActivity its presenter. The Builder
 * collects an AppointModule and an AppComponent, initialize links four providers so that each
 * pulls from the one before it, and inject passes the target to the members injector. Each lookup
 * runs top-down, from OrderPresenter through OrderBasePresenter to the ApiModel held by
 * AppComponent.
 */
package com.evvatra.yjqc.jc.di.appoint;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.appoint.OrderBasePresenter;
import com.evvatra.yjqc.jc.appoint.OrderPresenter;
import com.evvatra.yjqc.ui.mall.activity.AppointDetailActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointDetailActivityMembersInjector;
import javax.inject.Provider;

/**
 * Wires an AppointDetailActivity's OrderPresenter from an AppointModule and the app-wide
 * AppComponent. No provider here caches, so each lookup builds new objects.
 */
public final class AppointComponent {
  private Provider<ApiModel> apiModelProvider;

  private Provider<OrderBasePresenter> modelProvider;

  private Provider<OrderPresenter> presenterProvider;

  private MembersInjector<AppointDetailActivity> injector;

  /**
   * Reached only through Builder.build(), which has already checked both parts.
   */
  private AppointComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then OrderBasePresenter, then OrderPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // Each factory takes the provider built just before it, so another order would pass a
    // still-null field to the next factory.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = OrderModelFactory.create(builder.module, apiModelProvider);

    this.presenterProvider = OrderPresenterFactory.create(builder.module, modelProvider);

    this.injector = AppointDetailActivityMembersInjector.create(presenterProvider);
  }

  public void inject(AppointDetailActivity target) {
    injector.injectMembers(target);
  }

  /**
   * Both setters return the same builder for chaining, and setting a part twice keeps the last
   * value.
   */
  public static final class Builder {
    private AppointModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException.
     */
    public AppointComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppointModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppointComponent(this);
    }

    public Builder appointModule(AppointModule module) {
      // checkNotNull throws NullPointerException at once on null, so build() reports a missing
      // part only when its setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder mainComponent(AppComponent appComponent) {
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
      // A null ApiModel from AppComponent fails here with NullPointerException instead of reaching
      // the factories.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
