/*
 * Dagger members injector for MsgDetailActivity, built around a provider of DetailPresenter from
 * the mvp.detail package. injectMembers forwards the activity and the provider to the common
 * library's injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.mvp.detail.DetailPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MsgDetailActivityInjector implements MembersInjector<MsgDetailActivity> {
  private final Provider<DetailPresenter> presenterProvider;

  public MsgDetailActivityInjector(Provider<DetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MsgDetailActivity> create(
      Provider<DetailPresenter> presenterProvider) {
    return new MsgDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MsgDetailActivity instance) {
    // A null activity throws NullPointerException here rather than inside injectPresenter. A null
    // provider is caught only by the constructor's assert, which runs only when assertions are
    // enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
