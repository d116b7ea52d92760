/*
 * Wraps MineWalletModule.provideUserInfoContext as a Provider. Each get() takes an ApiModel from
 * its provider and asks the module for a UserInfoContext. It throws a NullPointerException if the
 * module returns null.
 */
package com.evvatra.yjqc.jc.minewallet;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.userinfo.UserInfoContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * ModelFactory类
 * 它使用Factory方法，生产Model
 * WalletModelFactory：通过MineWalletModule类的provideUserInfoContext方法提供UserInfoContext
 * 这个类本身就是一个Provider类的具体实现
 */
public final class WalletModelFactory implements Factory<UserInfoContext> {
  private final MineWalletModule module;

  private final Provider<ApiModel> appContextProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails with a NullPointerException at the first get().
   */
  public WalletModelFactory(
      MineWalletModule module, Provider<ApiModel> appContextProvider) {
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserInfoContext get() {
    return provideWalletModel();
  }

  public UserInfoContext provideWalletModel() {
    return Preconditions.checkNotNull(
        module.provideUserInfoContext(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by MineWalletComponent.initialize to build walletModelProvider.
   */
  public static Factory<UserInfoContext> create(
      MineWalletModule module, Provider<ApiModel> appContextProvider) {
    return new WalletModelFactory(module, appContextProvider);
  }
}
