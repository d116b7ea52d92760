/*
 * Injects a SharePresenter into ChangePasswordActivity. create wraps the Provider, and
 * injectMembers passes the activity and that Provider to the shared base-activity injector, which
 * performs the assignment.
 */
package com.evvatra.yjqc.ui.setting;

import com.evvatra.yjqc.jc.b.share.SharePresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<SharePresenter> presenterProvider;

  /**
   * The assert only runs when the JVM has assertions enabled, so otherwise a null provider is
   * stored unchecked.
   */
  public ChangePasswordActivity_MembersInjector(Provider<SharePresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<SharePresenter> presenterProvider) {
      return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Rejects a null activity with an explicit message before the shared injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
