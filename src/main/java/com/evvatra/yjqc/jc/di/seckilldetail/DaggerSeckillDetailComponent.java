/*
 * Builds the object graph that supplies SeckillDetailActivity with its WalletPresenter. The
 * Builder takes a SeckillDetailModule and an AppComponent, build() checks both, and initialize
 * links the providers. The model provider is built from the module and the ApiModel provider, the
 * presenter provider from the module and the model provider, and the members injector from the
 * presenter provider. Callers use builder(), then both setters, then build(), then
 * inject(activity). The providers are made once per component and reused on every inject.
 */
package com.evvatra.yjqc.jc.di.seckilldetail;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenter;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenterBase;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.ui.seckill.SeckillDetailActivity;
import com.evvatra.yjqc.ui.seckill.SeckillDetailMembersInjector;
import javax.inject.Provider;

/**
 * Wires a SeckillDetailActivity's WalletPresenter from a SeckillDetailModule and the app-wide
 * AppComponent. No provider here caches, so each lookup builds new objects.
 */
public final class DaggerSeckillDetailComponent implements SeckillDetailComponent {
  private Provider<ApiModel> apiModelProvider;

  private Provider<WalletPresenterBase> modelProvider;

  private Provider<WalletPresenter> presenterProvider;

  private MembersInjector<SeckillDetailActivity> injector;

  private DaggerSeckillDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then WalletPresenterBase, then WalletPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // This field must be assigned first, because SeckillDetailModelFactory.create receives its
    // current value. In any other order, that factory would get null.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = SeckillDetailModelFactory.create(builder.module, apiModelProvider);

    // The same builder.module is passed to both factories, so the model provider and the presenter
    // provider work from one SeckillDetailModule.
    this.presenterProvider = SeckillDetailPresenterFactory.create(builder.module, modelProvider);

    this.injector = SeckillDetailMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SeckillDetailActivity target) {
    // The injector is set in the constructor, so inject works on any component that build()
    // returns.
    injector.injectMembers(target);
  }

  public static final class Builder {
    private SeckillDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException.
     */
    public SeckillDetailComponent build() {
      // Each setter rejects null, so these checks only catch a setter that was never called. When
      // both are missing, the module is the one reported.
      if (module == null) {
        throw new IllegalStateException(SeckillDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSeckillDetailComponent(this);
    }

    public Builder seckillDetailModule(SeckillDetailModule module) {
      // checkNotNull throws a NullPointerException at once for a null SeckillDetailModule.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A second call replaces the earlier AppComponent. build() leaves the fields in place, so one
     * Builder can make several components that share them.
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
      // A null ApiModel from AppComponent throws a NullPointerException here, before the model
      // provider can use it.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
