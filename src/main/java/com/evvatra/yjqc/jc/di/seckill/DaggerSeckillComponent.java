/*
 * Both injectors are built eagerly in initialize from one SeckillModule, but nothing in either
 * chain is created until a provider's get() runs. The upload-order chain uses the generated
 * factory classes and the list chain uses inline lambdas; neither caches, so each get() builds new
 * objects over the app component's ApiModel.
 */
package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;
import com.evvatra.yjqc.jc.detail.DetailBase;
import com.evvatra.yjqc.ui.seckill.SeckillActivity;
import com.evvatra.yjqc.ui.seckill.SeckillActivityInjector;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderActivity;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderMembersInjector;

/**
 * Component of the seckill screens: takes ApiModel from the app component and builds
 * DetailPresenterBase and DetailPresenter for SeckillUploadOrderActivity, or DetailBase and the
 * list DetailPresenter for SeckillActivity, whichever screen the module was built with.
 */
public final class DaggerSeckillComponent implements SeckillComponent {
  /**
   * Shared by both chains, so both screens get their ApiModel from the same app component.
   */
  private javax.inject.Provider<ApiModel> apiModelProvider;

  private javax.inject.Provider<DetailPresenterBase> repositoryProvider;

  private javax.inject.Provider<DetailPresenter> presenterProvider;

  private dagger.MembersInjector<SeckillUploadOrderActivity> seckillUploadOrderActivityMembersInjector;

  private dagger.MembersInjector<SeckillActivity> seckillActivityMembersInjector;

  private DaggerSeckillComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiModelProvider = new ApiModelProvider(builder.appComponent);
    // The two factories only store the module and the provider given here; they call nothing until
    // their get() runs.
    this.repositoryProvider = SeckillRepositoryFactory.create(builder.seckillModule, apiModelProvider);
    this.presenterProvider = SeckillPresenterFactory.create(builder.seckillModule, repositoryProvider);
    this.seckillUploadOrderActivityMembersInjector = SeckillUploadOrderMembersInjector.create(presenterProvider);
    // SeckillActivity (list) takes its own chain: ApiModel, then DetailBase, then the list presenter.
    final SeckillModule module = builder.seckillModule;
    // Unlike the factory classes, these checkNotNull calls pass no message, so a null from the
    // module gives a NullPointerException without one.
    final javax.inject.Provider<DetailBase> detailBaseProvider =
        () -> dagger.internal.Preconditions.checkNotNull(module.provideDetailBase(apiModelProvider.get()));
    // Each get() on this provider builds a new DetailBase through detailBaseProvider and then a
    // new list presenter around it.
    this.seckillActivityMembersInjector = SeckillActivityInjector.create(
        () -> dagger.internal.Preconditions.checkNotNull(module.provideSeckillPresenter(detailBaseProvider.get())));
  }

  @Override
  public void inject(SeckillUploadOrderActivity activity) {
    // Meant for a module built with the SeckillUploadOrderActivity constructor, whose activity
    // becomes the DetailPresenter's activity argument.
    seckillUploadOrderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SeckillActivity activity) {
    // Likewise expects a module built with the SeckillActivity constructor, since the list
    // presenter is bound to that activity.
    seckillActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SeckillModule seckillModule;

    private AppComponent appComponent;

    private Builder() {}

    public SeckillComponent build() {
      // Neither dependency has a default; each missing one throws IllegalStateException, the
      // module checked first.
      if (seckillModule == null) {
        throw new IllegalStateException(SeckillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSeckillComponent(this);
    }

    public Builder seckillModule(SeckillModule seckillModule) {
      this.seckillModule = dagger.internal.Preconditions.checkNotNull(seckillModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Same adapter as in the address component: no caching, each get() re-reads getApiModel and
   * rejects null.
   */
  private static class ApiModelProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    @Override
    public Object get() {
      return getApiModel();
    }

    ApiModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public ApiModel getApiModel() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
