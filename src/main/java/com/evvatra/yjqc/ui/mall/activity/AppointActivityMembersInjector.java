/*
 * Supplies AppointActivity with a SummaryPresenter: create or the constructor stores the provider,
 * and injectMembers checks that the activity is not null and then passes it with that provider to
 * the shared BaseCommonActivityMembersInjector.injectPresenter routine.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.summary.SummaryPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppointActivityMembersInjector
    implements MembersInjector<AppointActivity> {
  private final Provider<SummaryPresenter> presenterProvider;

  public AppointActivityMembersInjector(Provider<SummaryPresenter> presenterProvider) {  
    // The assert only runs when JVM assertions are enabled; without them a null provider is
    // accepted here silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointActivity> create(Provider<SummaryPresenter> presenterProvider) {  
      return new AppointActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
