package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderActivity;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderMembersInjector;

/**
 * Component for one screen: takes ApiModel from the app component and builds DetailPresenterBase
 * and DetailPresenter for SeckillUploadOrderActivity.
 */
public final class DaggerSeckillComponent implements SeckillComponent {
  private javax.a.a_2<ApiModel> apiModelProvider;

  private javax.a.a_2<DetailPresenterBase> repositoryProvider;

  private javax.a.a_2<DetailPresenter> presenterProvider;

  private a.a_2<SeckillUploadOrderActivity> seckillUploadOrderActivityMembersInjector;

  private DaggerSeckillComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider feeds the next, so this order must hold: ApiModel, then repository, then
    // presenter, then injector.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);
    // The repository and presenter providers are not cached, so each request creates new objects.
    this.repositoryProvider = SeckillRepositoryFactory.create(builder.seckillModule, apiModelProvider);
    this.presenterProvider = SeckillPresenterFactory.create(builder.seckillModule, repositoryProvider);
    this.seckillUploadOrderActivityMembersInjector = SeckillUploadOrderMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SeckillUploadOrderActivity activity) {
    seckillUploadOrderActivityMembersInjector.a(activity);
  }

  public static final class Builder {
    private SeckillModule seckillModule;

    private AppComponent appComponent;

    private Builder() {}

    public SeckillComponent build() {
      // seckillModule has no default because it wraps the activity. It must be set along with the
      // app component.
      if (seckillModule == null) {
        throw new IllegalStateException(SeckillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSeckillComponent(this);
    }

    public Builder seckillModule(SeckillModule seckillModule) {
      this.seckillModule = a.a.c_2.a(seckillModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = a.a.c_2.a(appComponent);
      return this;
    }
  }

  private static class ApiModelProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    @Override
    public Object b() {
      return getApiModel();
    }

    ApiModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks the app component on every call. Sharing of the ApiModel depends on that component.
     */
    public ApiModel getApiModel() {
      return a.a.c_2.a(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
