package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;

/**
 * Produces DetailPresenter through the module and asks repositoryProvider for a
 * DetailPresenterBase on each call.
 */
public final class SeckillPresenterFactory implements a.a.b_2 {
  private final SeckillModule seckillModule;

  private final javax.a.a_2<DetailPresenterBase> repositoryProvider;

  public SeckillPresenterFactory(
      SeckillModule seckillModule, javax.a.a_2<DetailPresenterBase> repositoryProvider) {
    assert seckillModule != null;
    this.seckillModule = seckillModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object b() {
    return getDetailPresenter();
  }

  /**
   * repositoryProvider is not cached in DaggerSeckillComponent, so each presenter gets its own
   * DetailPresenterBase.
   */
  public DetailPresenter getDetailPresenter() {
    return a.a.c_2.a(
        seckillModule.providePresenter(repositoryProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<DetailPresenter> create(
      SeckillModule seckillModule, javax.a.a_2<DetailPresenterBase> repositoryProvider) {
    return new SeckillPresenterFactory(seckillModule, repositoryProvider);
  }
}
