/*
 * Unscoped provider for the upload-order screen: each get() takes a DetailPresenterBase from
 * repositoryProvider and passes it to SeckillModule.providePresenter, so every call builds a new
 * DetailPresenter bound to the module's upload-order activity.
 */
package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;

public final class SeckillPresenterFactory implements dagger.internal.Factory {
  private final SeckillModule seckillModule;

  private final javax.inject.Provider<DetailPresenterBase> repositoryProvider;

  public SeckillPresenterFactory(
      SeckillModule seckillModule, javax.inject.Provider<DetailPresenterBase> repositoryProvider) {
    // Runs only with assertions enabled; otherwise a null module fails at the first get().
    assert seckillModule != null;
    this.seckillModule = seckillModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return getDetailPresenter();
  }

  /**
   * Typed counterpart of get(); a null from the module throws NullPointerException with the
   * message below.
   */
  public DetailPresenter getDetailPresenter() {
    return dagger.internal.Preconditions.checkNotNull(
        seckillModule.providePresenter(repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<DetailPresenter> create(
      SeckillModule seckillModule, javax.inject.Provider<DetailPresenterBase> repositoryProvider) {
    return new SeckillPresenterFactory(seckillModule, repositoryProvider);
  }
}
