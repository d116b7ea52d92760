/*
 * Supplies SetSecurityActivity with a LocationPresenter. create wraps the Provider, and
 * injectMembers passes the activity and that Provider to the shared base-activity injector, which
 * does the assignment.
 */
package com.evvatra.yjqc.ui.setting;

import com.evvatra.yjqc.jc.b.location.LocationPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetSecurityActivity_MembersInjector implements MembersInjector<SetSecurityActivity> {
  private final Provider<LocationPresenter> presenterProvider;

  /**
   * This assert is inert unless assertions are enabled, so a null provider may be stored as is.
   */
  public SetSecurityActivity_MembersInjector(Provider<LocationPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetSecurityActivity> create(Provider<LocationPresenter> presenterProvider) {
      return new SetSecurityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetSecurityActivity instance) {
    // Refuses a null activity up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
