/*
 * Builds the object graph that supplies PublishGraphicActivity with its PublishPresenter. Its
 * nested Builder takes a PublishModule and an AppComponent (the latter through mainComponent),
 * build() checks both, and initialize links the providers: ApiModel feeds PublishBase, PublishBase
 * feeds PublishPresenter, and the members injector writes the presenter into the activity. This
 * class implements no interface, so callers keep the concrete type and call inject after build().
 */
package com.evvatra.yjqc.jc.di.publish;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.publish.PublishBase;
import com.evvatra.yjqc.jc.publish.PublishPresenter;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivityMembersInjector;
import javax.inject.Provider;

/**
 * Wires a PublishGraphicActivity's PublishPresenter from a PublishModule and the app-wide
 * AppComponent. No provider here caches, so each lookup builds new objects.
 */
public final class PublishComponentBuilder {
  private Provider<ApiModel> apiModelProvider;

  private Provider<PublishBase> modelProvider;

  private Provider<PublishPresenter> presenterProvider;

  private MembersInjector<PublishGraphicActivity> injector;

  private PublishComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then PublishBase, then PublishPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // This field must be set before PublishModelFactory.create, which captures its current value.
    // Otherwise the factory would hold null.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = PublishModelFactory.create(builder.module, apiModelProvider);

    // Both factories share builder.module, so each PublishPresenter is bound to the activity held
    // by that PublishModule.
    this.presenterProvider = PublishPresenterFactory.create(builder.module, modelProvider);

    this.injector = PublishGraphicActivityMembersInjector.create(presenterProvider);
  }

  public void inject(PublishGraphicActivity target) {
    // The injector is assigned in the constructor, so this works on any instance that build()
    // returns.
    injector.injectMembers(target);
  }

  public static final class Builder {
    private PublishModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException.
     */
    public PublishComponentBuilder build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called. The module is checked before the AppComponent.
      if (module == null) {
        throw new IllegalStateException(PublishModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PublishComponentBuilder(this);
    }

    public Builder publishModule(PublishModule module) {
      // checkNotNull throws a NullPointerException right away for a null PublishModule.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A repeated call replaces the earlier AppComponent. The Builder keeps its fields after
     * build(), so it can produce further instances.
     */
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
      // A null ApiModel from AppComponent throws a NullPointerException here, before any
      // PublishBase is built.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
