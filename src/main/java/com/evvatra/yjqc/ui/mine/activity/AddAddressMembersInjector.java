/*
 * Gives an AddAddressActivity its presenter under Dagger's MembersInjector contract. create wraps
 * a GraphicPresenter provider, and injectMembers passes the activity and that provider to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.graphic.GraphicPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressMembersInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<GraphicPresenter> presenterProvider;

  public AddAddressMembersInjector(Provider<GraphicPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled at run time, so a null provider is not
    // caught here otherwise.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAddressActivity> create(
      Provider<GraphicPresenter> presenterProvider) {
    return new AddAddressMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    // A null activity fails fast with a NullPointerException before it reaches the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
