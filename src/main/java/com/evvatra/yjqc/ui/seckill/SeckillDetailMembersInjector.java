/*
 * Dagger members injector for SeckillDetailActivity. It keeps a WalletPresenter provider and, on
 * injectMembers, passes the activity and that provider to
 * BaseCommonActivityMembersInjector.injectPresenter. create is the factory entry point. The
 * constructor's non-null check runs only when assertions are enabled.
 */
package com.evvatra.yjqc.ui.seckill;

import com.evvatra.yjqc.api2.module.wallet.WalletPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SeckillDetailMembersInjector implements MembersInjector<SeckillDetailActivity> {
  private final Provider<WalletPresenter> presenterProvider;

  public SeckillDetailMembersInjector(Provider<WalletPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SeckillDetailActivity> create(
      Provider<WalletPresenter> presenterProvider) {
    return new SeckillDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SeckillDetailActivity instance) {
    // A null activity fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
