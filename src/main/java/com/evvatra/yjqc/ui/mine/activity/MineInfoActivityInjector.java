/*
 * Dagger members injector for MineInfoActivity. The constructor, or create, stores a provider of
 * AddressPresenter. injectMembers then passes the activity and that provider to the common
 * library's injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.address.AddressPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineInfoActivityInjector implements MembersInjector<MineInfoActivity> {
  private final Provider<AddressPresenter> presenterProvider;

  public MineInfoActivityInjector(Provider<AddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineInfoActivity> create(Provider<AddressPresenter> presenterProvider) {
    return new MineInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineInfoActivity instance) {
    // A null activity fails at once with NullPointerException and the provider is never used. The
    // constructor's assert only checks the provider when Java assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
