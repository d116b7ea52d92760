/*
 * Assembles by hand the object graph that gives AppointTimeActivity its presenter. The Builder
 * collects an AppointModule and an AppComponent, initialize links the providers so that each pulls
 * from the one before it, and inject passes the target to the members injector. A lookup runs
 * top-down, from TicketPresenter through TicketBasePresenter to the ApiModel held by AppComponent.
 */
package com.evvatra.yjqc.jc.di.component;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.ticket.TicketBasePresenter;
import com.evvatra.yjqc.jc.b.ticket.TicketPresenter;
import com.evvatra.yjqc.ui.mall.activity.AppointTimeActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointTimeActivityMembersInjector;
import javax.inject.Provider;

/**
 * Wires a AppointTimeActivity's TicketPresenter from a AppointModule and the app-wide AppComponent.
 * No provider here caches, so each lookup builds new objects.
 */
public final class DaggerAppointComponent implements AppointComponent {
  private Provider<ApiModel> apiModelProvider;

  private Provider<TicketBasePresenter> modelProvider;

  private Provider<TicketPresenter> presenterProvider;

  private MembersInjector<AppointTimeActivity> injector;

  /**
   * Reached only through Builder.build(), which has already checked both parts.
   */
  private DaggerAppointComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then TicketBasePresenter, then TicketPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // Each factory takes the provider built just before it, so another order would pass a
    // still-null field to the next factory.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = TicketModelFactory.create(builder.module, apiModelProvider);

    this.presenterProvider = TicketPresenterFactory.create(builder.module, modelProvider);

    this.injector = AppointTimeActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AppointTimeActivity target) {
    injector.injectMembers(target);
  }

  /**
   * Both setters return the builder for chaining, and setting a part twice keeps the last value.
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
      // build() is typed to return the AppointComponent interface, so callers see only inject.
      return new DaggerAppointComponent(this);
    }

    public Builder appointModule(AppointModule module) {
      // checkNotNull fails at once on null, so build() reports a missing part only when its setter
      // was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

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
      // A null ApiModel from AppComponent fails here with NullPointerException instead of reaching
      // TicketModelFactory.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
