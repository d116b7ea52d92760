/*
 * Dagger members injector for MsgListActivity. It stores a provider of ListPresenter from the
 * jc.list package. injectMembers passes the activity and that provider to the common library's
 * injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.list.ListPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MsgListActivityInjector implements MembersInjector<MsgListActivity> {
  private final Provider<ListPresenter> presenterProvider;

  public MsgListActivityInjector(Provider<ListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MsgListActivity> create(Provider<ListPresenter> presenterProvider) {
    return new MsgListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MsgListActivity instance) {
    // The null activity check always runs. The provider check in the constructor is an assert, so
    // it runs only when Java assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
