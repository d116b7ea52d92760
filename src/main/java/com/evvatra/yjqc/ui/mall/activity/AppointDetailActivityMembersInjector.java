/*
 * The provider is fixed at construction and reused for every injectMembers call, so each injected
 * activity draws its presenter from the same source.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.appoint.OrderPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Gives AppointDetailActivity an OrderPresenter from the provider, using the shared base-class
 * injection routine.
 */
public final class AppointDetailActivityMembersInjector
    implements MembersInjector<AppointDetailActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public AppointDetailActivityMembersInjector(Provider<OrderPresenter> presenterProvider) {  
    // This null check depends on JVM assertions being switched on; otherwise nothing stops a null
    // provider here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointDetailActivity> create(Provider<OrderPresenter> presenterProvider) {  
      return new AppointDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointDetailActivity instance) {  
    // A null activity is rejected before the base routine runs, so injectPresenter never receives
    // a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
