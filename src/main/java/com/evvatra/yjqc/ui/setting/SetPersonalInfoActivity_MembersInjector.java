/*
 * Gives SetPersonalInfoActivity an AddressPresenter. create wraps the Provider in this injector,
 * and injectMembers delegates to the shared base-activity injector with the activity and that
 * Provider, leaving the field assignment to it.
 */
package com.evvatra.yjqc.ui.setting;

import com.evvatra.yjqc.api2.module.address.AddressPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetPersonalInfoActivity_MembersInjector implements MembersInjector<SetPersonalInfoActivity> {
  private final Provider<AddressPresenter> presenterProvider;

  /**
   * The assert only checks anything with assertions enabled, so a null provider is otherwise
   * accepted and stored.
   */
  public SetPersonalInfoActivity_MembersInjector(Provider<AddressPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetPersonalInfoActivity> create(Provider<AddressPresenter> presenterProvider) {
      return new SetPersonalInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetPersonalInfoActivity instance) {
    // A null activity stops here with an explicit NullPointerException instead of reaching the
    // shared injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
