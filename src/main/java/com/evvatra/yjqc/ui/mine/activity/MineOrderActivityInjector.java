/*
 * Dagger members injector for MineOrderActivity. create wraps an OrderPresenter provider in a new
 * injector. injectMembers passes the activity together with that provider to the common library's
 * injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.order.OrderPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineOrderActivityInjector implements MembersInjector<MineOrderActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public MineOrderActivityInjector(Provider<OrderPresenter> presenterProvider) {
    // This null check runs only with Java assertions enabled. Otherwise a null provider is stored
    // and is first passed on in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineOrderActivity> create(
      Provider<OrderPresenter> presenterProvider) {
    return new MineOrderActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
