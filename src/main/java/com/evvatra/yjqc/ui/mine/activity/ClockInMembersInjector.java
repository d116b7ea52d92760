/*
 * Gives a ClockInActivity its presenter under Dagger's MembersInjector contract. create stores a
 * ProfilePresenter provider, and injectMembers hands the activity and provider to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.b.profile2.ProfilePresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockInMembersInjector implements MembersInjector<ClockInActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  public ClockInMembersInjector(Provider<ProfilePresenter> presenterProvider) {
    // The assert only runs when assertions are enabled at run time, so a null provider is not
    // caught here otherwise.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClockInActivity> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new ClockInMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClockInActivity instance) {
    // A null activity fails fast with a NullPointerException before it reaches the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
