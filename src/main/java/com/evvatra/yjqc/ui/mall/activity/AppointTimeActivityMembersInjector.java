/*
 * Gives AppointTimeActivity a TicketPresenter: the factory method and constructor store the
 * provider, and injectMembers rejects a null activity and then delegates the actual assignment to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.b.ticket.TicketPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppointTimeActivityMembersInjector
    implements MembersInjector<AppointTimeActivity> {
  private final Provider<TicketPresenter> presenterProvider;

  public AppointTimeActivityMembersInjector(Provider<TicketPresenter> presenterProvider) {  
    // Enforced only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointTimeActivity> create(Provider<TicketPresenter> presenterProvider) {  
      return new AppointTimeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointTimeActivity instance) {  
    // Checked first so the shared routine never receives a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
