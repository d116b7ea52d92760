/*
 * Injects a SecurityPresenter into SelSecurityActivity. create builds the injector around a
 * Provider, and injectMembers forwards the activity plus that Provider to the shared base-activity
 * injector, which assigns the presenter.
 */
package com.evvatra.yjqc.ui.setting;

import com.evvatra.yjqc.api2.module.security.SecurityPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelSecurityActivity_MembersInjector implements MembersInjector<SelSecurityActivity> {
  private final Provider<SecurityPresenter> presenterProvider;

  /**
   * The assert only takes effect when assertions are enabled at runtime, so a null provider can
   * otherwise be kept.
   */
  public SelSecurityActivity_MembersInjector(Provider<SecurityPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelSecurityActivity> create(Provider<SecurityPresenter> presenterProvider) {
      return new SelSecurityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelSecurityActivity instance) {
    // Fails fast with a clear message on a null activity rather than passing null on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
