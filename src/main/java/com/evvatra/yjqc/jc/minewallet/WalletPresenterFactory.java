/*
 * Wraps MineWalletModule.providePresenter as a Provider. Each get() first asks the wallet model
 * provider for a UserInfoContext, then has the module build a UserInfoPresenter from it. A null
 * result is rejected.
 */
package com.evvatra.yjqc.jc.minewallet;

import com.evvatra.yjqc.jc.userinfo.UserInfoContext;
import com.evvatra.yjqc.jc.userinfo.UserInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 它使用Factory方法，生产Presenter
 * WalletPresenterFactory：通过MineWalletModule类的providePresenter方法提供UserInfoPresenter
 * 这个类本身就是一个Provider类的具体实现
 */
public final class WalletPresenterFactory implements Factory<UserInfoPresenter> {
  private final MineWalletModule module;

  private final Provider<UserInfoContext> walletModelProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails with a NullPointerException at the first get().
   */
  public WalletPresenterFactory(
      MineWalletModule module, Provider<UserInfoContext> walletModelProvider) {
    assert module != null;
    this.module = module;
    assert walletModelProvider != null;
    this.walletModelProvider = walletModelProvider;
  }

  @Override
  public UserInfoPresenter get() {
    return providePresenter();
  }

  /**
   * The context is obtained before the module is called, so errors from the ApiModel lookup appear
   * here before any presenter is built.
   */
  public UserInfoPresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(walletModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoPresenter> create(
      MineWalletModule module, Provider<UserInfoContext> walletModelProvider) {
    return new WalletPresenterFactory(module, walletModelProvider);
  }
}
