/*
 * Dagger members injector for MineWalletActivity. It keeps one UserInfoPresenter provider, set
 * through the constructor or create. injectMembers hands the activity and the provider to the
 * common library's injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.userinfo.UserInfoPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineWalletActivityInjector implements MembersInjector<MineWalletActivity> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public MineWalletActivityInjector(Provider<UserInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineWalletActivity> create(
      Provider<UserInfoPresenter> presenterProvider) {
    return new MineWalletActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineWalletActivity instance) {
    // Rejects a null activity with NullPointerException before anything reaches injectPresenter.
    // The provider's own null check is only an assert, so it runs only when assertions are
    // enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
