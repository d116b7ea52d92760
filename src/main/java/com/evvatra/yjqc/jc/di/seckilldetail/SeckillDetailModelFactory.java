/*
 * Dagger factory that supplies the seckill detail graph's WalletPresenterBase by handing an
 * ApiModel from its provider to SeckillDetailModule.provideModel; SeckillDetailPresenterFactory
 * consumes what it produces.
 */
package com.evvatra.yjqc.jc.di.seckilldetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenterBase;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new WalletPresenterBase
 * through SeckillDetailModule.provideModel, with no
 * caching. A null from provideModel throws NullPointerException.
 */
public final class SeckillDetailModelFactory implements Factory<WalletPresenterBase> {
  private final SeckillDetailModule module;
  private final Provider<ApiModel> apiModelProvider;

  public SeckillDetailModelFactory(SeckillDetailModule module, Provider<ApiModel> apiModelProvider) {
    // Assertions run only when enabled, so a null module or provider is otherwise not rejected
    // here and surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public WalletPresenterBase get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Entry point the component uses to wire this factory; each call returns a new factory rather
   * than a shared one.
   */
  public static Factory<WalletPresenterBase> create(SeckillDetailModule module, Provider<ApiModel> apiModelProvider) {
    return new SeckillDetailModelFactory(module, apiModelProvider);
  }
}
