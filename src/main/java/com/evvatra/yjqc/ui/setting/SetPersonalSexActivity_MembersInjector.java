/*
 * Supplies SetPersonalSexActivity with a GenderPresenter. create wraps the Provider, and
 * injectMembers hands the activity and that Provider to the shared base-activity injector, which
 * sets the presenter on the activity.
 */
package com.evvatra.yjqc.ui.setting;

import com.evvatra.yjqc.jc.b.gender.GenderPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetPersonalSexActivity_MembersInjector implements MembersInjector<SetPersonalSexActivity> {
  private final Provider<GenderPresenter> presenterProvider;

  /**
   * Without assertions enabled this check is skipped, so the provider is stored even when null.
   */
  public SetPersonalSexActivity_MembersInjector(Provider<GenderPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetPersonalSexActivity> create(Provider<GenderPresenter> presenterProvider) {
      return new SetPersonalSexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetPersonalSexActivity instance) {
    // Null activities are refused here with a descriptive message before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
