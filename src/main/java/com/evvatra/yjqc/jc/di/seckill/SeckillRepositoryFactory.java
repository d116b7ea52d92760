/*
 * Unscoped provider of DetailPresenterBase: every get() fetches an ApiModel from apiModelProvider
 * and builds a new base through SeckillModule.provideDetailPresenterBase, feeding
 * SeckillPresenterFactory in DaggerSeckillComponent.
 */
package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;

public final class SeckillRepositoryFactory implements dagger.internal.Factory {
  private final SeckillModule seckillModule;

  private final javax.inject.Provider<ApiModel> apiModelProvider;

  public SeckillRepositoryFactory(
      SeckillModule seckillModule, javax.inject.Provider<ApiModel> apiModelProvider) {
    // A null argument passes when assertions are off and surfaces at the first get() instead.
    assert seckillModule != null;
    this.seckillModule = seckillModule;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public Object get() {
    return getDetailPresenterBase();
  }

  public DetailPresenterBase getDetailPresenterBase() {
    return dagger.internal.Preconditions.checkNotNull(
        seckillModule.provideDetailPresenterBase(apiModelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returned as a generic Factory although the class implements the raw type, so the conversion is
   * unchecked.
   */
  public static dagger.internal.Factory<DetailPresenterBase> create(
      SeckillModule seckillModule, javax.inject.Provider<ApiModel> apiModelProvider) {
    return new SeckillRepositoryFactory(seckillModule, apiModelProvider);
  }
}
