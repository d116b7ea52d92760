/*
 * Gives an AddressListActivity its presenter under Dagger's MembersInjector contract. The
 * RecordPresenter provider taken by create is passed, with the activity, to
 * BaseCommonActivityMembersInjector.injectPresenter on each injectMembers call.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.mvp.record.RecordPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListMembersInjector implements MembersInjector<AddressListActivity> {
  private final Provider<RecordPresenter> presenterProvider;

  public AddressListMembersInjector(Provider<RecordPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled at run time, so a null provider is not
    // caught here otherwise.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressListActivity> create(
      Provider<RecordPresenter> presenterProvider) {
    return new AddressListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressListActivity instance) {
    // A null activity fails fast with a NullPointerException before it reaches the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
