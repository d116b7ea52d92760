package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

/**
 * App-level component that exposes one ApiModel, built from the common component's Retrofit and
 * DaoSession.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.a.a_2<DaoSession> daoSessionProvider;

  private javax.a.a_2<Retrofit> retrofitProvider;

  private javax.a.a_2<ApiModel> apiModelProvider;

  /**
   * Assertions run only when enabled; build() is the sole caller, so builder is never null here.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both providers ask commonComponent again on every request. build() has already rejected a
    // missing commonComponent.
    this.daoSessionProvider = new DaoSessionProvider(builder.commonComponent);
    this.retrofitProvider = new RetrofitProvider(builder.commonComponent);
    // cached, so the component hands out one shared ApiModel
    this.apiModelProvider =
        a.a.a_2.a(
            ApiModelFactory.create(builder.appModule, retrofitProvider, daoSessionProvider));
  }

  @Override
  public ApiModel getApiModel() {
    return apiModelProvider.b();
  }

  public static final class Builder {
    private AppModule appModule;

    private com.zenredor.commonlibrary.di.component.AppComponent commonComponent;

    private Builder() {}

    public AppComponent build() {
      // A missing AppModule falls back to a default instance. commonComponent has no default and
      // must be set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (commonComponent == null) {
        throw new IllegalStateException(
            com.zenredor.commonlibrary.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = a.a.c_2.a(appModule);
      return this;
    }

    public Builder setCommonComponent(com.zenredor.commonlibrary.di.component.AppComponent commonComponent) {
      this.commonComponent = a.a.c_2.a(commonComponent);
      return this;
    }
  }

  private static class RetrofitProvider implements javax.a.a_2 {
    private final com.zenredor.commonlibrary.di.component.AppComponent appComponent;

    @Override
    public Object b() {
      return getRetrofit();
    }

    RetrofitProvider(com.zenredor.commonlibrary.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call goes back to the common component; no Retrofit is kept here.
     */
    public Retrofit getRetrofit() {
      return a.a.c_2.a(
          appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DaoSessionProvider implements javax.a.a_2 {
    private final com.zenredor.commonlibrary.di.component.AppComponent appComponent;

    @Override
    public Object b() {
      return getDaoSession();
    }

    DaoSessionProvider(com.zenredor.commonlibrary.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call goes back to the common component; no DaoSession is kept here.
     */
    public DaoSession getDaoSession() {
      return a.a.c_2.a(appComponent.getDaoSession(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
