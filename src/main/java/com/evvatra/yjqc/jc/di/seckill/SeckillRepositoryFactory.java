package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;

/**
 * Produces DetailPresenterBase through the module and fetches ApiModel from its provider on each
 * call. Nothing is cached here.
 */
public final class SeckillRepositoryFactory implements a.a.b_2 {
  private final SeckillModule seckillModule;

  private final javax.a.a_2<ApiModel> apiModelProvider;

  public SeckillRepositoryFactory(
      SeckillModule seckillModule, javax.a.a_2<ApiModel> apiModelProvider) {
    assert seckillModule != null;
    this.seckillModule = seckillModule;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public Object b() {
    return getDetailPresenterBase();
  }

  /**
   * Each call makes a new DetailPresenterBase, so callers never share one through this factory.
   */
  public DetailPresenterBase getDetailPresenterBase() {
    return a.a.c_2.a(
        seckillModule.provideDetailPresenterBase(apiModelProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<DetailPresenterBase> create(
      SeckillModule seckillModule, javax.a.a_2<ApiModel> apiModelProvider) {
    return new SeckillRepositoryFactory(seckillModule, apiModelProvider);
  }
}
