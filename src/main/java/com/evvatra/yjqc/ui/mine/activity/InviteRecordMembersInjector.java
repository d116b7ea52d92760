/*
 * Gives an InviteRecordActivity its presenter under Dagger's MembersInjector contract. The
 * HistoryPresenter provider wrapped by create is forwarded, together with the activity, to
 * BaseCommonActivityMembersInjector.injectPresenter whenever injectMembers runs.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.b.history.HistoryPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteRecordMembersInjector implements MembersInjector<InviteRecordActivity> {
  private final Provider<HistoryPresenter> presenterProvider;

  public InviteRecordMembersInjector(Provider<HistoryPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled at run time, so a null provider is not
    // caught here otherwise.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteRecordActivity> create(
      Provider<HistoryPresenter> presenterProvider) {
    return new InviteRecordMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteRecordActivity instance) {
    // A null activity fails fast with a NullPointerException before it reaches the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
