package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

/**
 * Builds an ApiModel through AppModule and takes Retrofit and DaoSession from their providers on
 * each call.
 */
public final class ApiModelFactory implements a.a.b_2 {
  private final AppModule appModule;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  private final javax.a.a_2<DaoSession> daoSessionProvider;

  public ApiModelFactory(
      AppModule appModule,
      javax.a.a_2<Retrofit> retrofitProvider,
      javax.a.a_2<DaoSession> daoSessionProvider) {
    // These null checks run only when assertions are enabled; create() passes its arguments
    // through unchecked.
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public Object b() {
    return getApiModel();
  }

  /**
   * The providers are asked in argument order, Retrofit before DaoSession, once per call.
   */
  public ApiModel getApiModel() {
    return a.a.c_2.a(
        appModule.provideApiModel(retrofitProvider.b(), daoSessionProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ApiModel> create(
      AppModule appModule,
      javax.a.a_2<Retrofit> retrofitProvider,
      javax.a.a_2<DaoSession> daoSessionProvider) {
    return new ApiModelFactory(appModule, retrofitProvider, daoSessionProvider);
  }
}
