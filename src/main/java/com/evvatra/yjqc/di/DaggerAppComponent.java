/*
 * Root component wiring: the builder needs the common library's component, from which Retrofit and
 * DaoSession are read through two thin providers and fed through ApiModelFactory into a
 * double-checked provider. Every ApiModel accessor returns that one instance, while every Retrofit
 * accessor asks the common component again on each call.
 */
package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<DaoSession> daoSessionProvider;

  private javax.inject.Provider<Retrofit> retrofitProvider;

  private javax.inject.Provider<ApiModel> apiModelProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both providers must be assigned before apiModelProvider is built, since ApiModelFactory
    // captures these field values at that point; they are only queried when the ApiModel is first
    // built.
    this.daoSessionProvider = new DaoSessionProvider(builder.commonComponent);
    this.retrofitProvider = new RetrofitProvider(builder.commonComponent);
    // cached, so the component hands out one shared ApiModel
    this.apiModelProvider =
        dagger.internal.DoubleCheck.provider(
            ApiModelFactory.create(builder.appModule, retrofitProvider, daoSessionProvider));
  }

  @Override
  public ApiModel getApiModel() {
    return apiModelProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public Retrofit getApiManager() {
    // Alias of getRetrofit, so it also goes to the common component each time.
    return getRetrofit();
  }

  @Override
  public Retrofit retrofit() {
    return getRetrofit();
  }

  @Override
  public ApiModel getAppComponent() {
    return getApiModel();
  }

  @Override
  public ApiModel getComponent() {
    return getApiModel();
  }

  public static final class Builder {
    private AppModule appModule;

    private com.zenredor.commonlibrary.di.component.AppComponent commonComponent;

    private Builder() {}

    public AppComponent build() {
      // An unset AppModule is replaced with a default one, whereas the common component has no
      // default and must be set through appComponent(...).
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
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Takes the common library's AppComponent, not this package's interface of the same name; a
     * null argument throws NullPointerException immediately.
     */
    public Builder appComponent(com.zenredor.commonlibrary.di.component.AppComponent commonComponent) {
      this.commonComponent = dagger.internal.Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }

  /**
   * Uncached: each get() calls the common component's getRetrofit and throws NullPointerException
   * with the given message if that returns null.
   */
  private static class RetrofitProvider implements javax.inject.Provider {
    private final com.zenredor.commonlibrary.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return getRetrofit();
    }

    RetrofitProvider(com.zenredor.commonlibrary.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Retrofit getRetrofit() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as RetrofitProvider, reading getDaoSession from the common component on every
   * call.
   */
  private static class DaoSessionProvider implements javax.inject.Provider {
    private final com.zenredor.commonlibrary.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return getDaoSession();
    }

    DaoSessionProvider(com.zenredor.commonlibrary.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public DaoSession getDaoSession() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getDaoSession(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
