/*
 * Provider that builds an ApiModel on demand: get() reads a Retrofit and a DaoSession from the two
 * injected providers and passes them to AppModule.provideApiModel, so every call yields a new
 * instance unless the caller caches it, as DaggerAppComponent does.
 */
package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

public final class ApiModelFactory implements dagger.internal.Factory {
  private final AppModule appModule;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<DaoSession> daoSessionProvider;

  public ApiModelFactory(
      AppModule appModule,
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<DaoSession> daoSessionProvider) {
    // Assertions only run when the JVM enables them, so a null argument is otherwise stored and
    // surfaces later as a NullPointerException in getApiModel.
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public Object get() {
    return getApiModel();
  }

  public ApiModel getApiModel() {
    return dagger.internal.Preconditions.checkNotNull(
        appModule.provideApiModel(retrofitProvider.get(), daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ApiModel> create(
      AppModule appModule,
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<DaoSession> daoSessionProvider) {
    return new ApiModelFactory(appModule, retrofitProvider, daoSessionProvider);
  }
}
