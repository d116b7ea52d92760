/*
 * Dagger factory for WalletPresenter that chains onto the model side: its provider yields a
 * WalletPresenterBase, which SeckillDetailModule.providePresenter pairs with the module's
 * activity, so building a presenter also builds its model.
 */
package com.evvatra.yjqc.jc.di.seckilldetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenter;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenterBase;
import javax.inject.Provider;

/**
 * Each get() takes a fresh WalletPresenterBase from walletPresenterBaseProvider and builds a new
 * WalletPresenter through SeckillDetailModule.providePresenter, with no
 * caching. A null from providePresenter throws NullPointerException.
 */
public final class SeckillDetailPresenterFactory implements Factory<WalletPresenter> {
  private final SeckillDetailModule module;
  private final Provider<WalletPresenterBase> walletPresenterBaseProvider;

  public SeckillDetailPresenterFactory(SeckillDetailModule module, Provider<WalletPresenterBase> walletPresenterBaseProvider) {
    // Assertions are off unless enabled, so null arguments normally pass through and fail later in
    // get().
    assert module != null;
    this.module = module;
    assert walletPresenterBaseProvider != null;
    this.walletPresenterBaseProvider = walletPresenterBaseProvider;
  }

  @Override
  public WalletPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(walletPresenterBaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component to build this factory; because get() pulls a new model each time, every
   * presenter it returns gets its own WalletPresenterBase when the provider is the model factory.
   */
  public static Factory<WalletPresenter> create(SeckillDetailModule module, Provider<WalletPresenterBase> walletPresenterBaseProvider) {
    return new SeckillDetailPresenterFactory(module, walletPresenterBaseProvider);
  }
}
