/*
 * Builds the object graph that supplies IntegralMallFragment with its ListPresenter. The Builder
 * takes a ListModule and an AppComponent, build() checks both, and initialize links the providers:
 * ApiModel feeds ListModel, ListModel feeds ListPresenter, and the members injector writes the
 * presenter into the fragment. Callers use builder(), then listModule and appComponent, then
 * build(), then inject(fragment). The providers are made once per component and reused by every
 * inject call.
 */
package com.evvatra.yjqc.jc.di.list;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.list.ListModel;
import com.evvatra.yjqc.jc.b.list.ListPresenter;
import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragment;
import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragmentMembersInjector;
import javax.inject.Provider;

/**
 * Wires a IntegralMallFragment's ListPresenter from a ListModule and the app-wide AppComponent. No
 * provider here caches, so each lookup builds new objects.
 */
public final class DaggerListComponent implements ListComponent {
  private Provider<ApiModel> apiModelProvider;

  private Provider<ListModel> modelProvider;

  private Provider<ListPresenter> presenterProvider;

  private MembersInjector<IntegralMallFragment> injector;

  private DaggerListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then ListModel, then ListPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // This field must be assigned before ListModelFactory.create, which captures its current
    // value. In a different order, the factory would keep null.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = ListModelFactory.create(builder.module, apiModelProvider);

    // The same builder.module backs both factories, so every ListPresenter is bound to the
    // fragment held by that ListModule.
    this.presenterProvider = ListPresenterFactory.create(builder.module, modelProvider);

    this.injector = IntegralMallFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(IntegralMallFragment target) {
    // The injector is assigned in the constructor, so inject works on any component that build()
    // returns.
    injector.injectMembers(target);
  }

  public static final class Builder {
    private ListModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException.
     */
    public ListComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called. The module is checked first, so it is the one reported when both are missing.
      if (module == null) {
        throw new IllegalStateException(ListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListComponent(this);
    }

    public Builder listModule(ListModule module) {
      // checkNotNull throws a NullPointerException at once for a null module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A second call replaces the earlier AppComponent. The Builder keeps its fields after build(),
     * so later builds reuse them.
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
      // A null ApiModel from AppComponent throws a NullPointerException here, before any ListModel
      // is built.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
