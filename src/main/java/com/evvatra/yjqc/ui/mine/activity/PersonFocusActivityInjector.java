/*
 * Dagger members injector for PersonFocusActivity. It holds a provider of ListPresenter from the
 * jc.mvp.list package, set by the constructor or create. injectMembers hands the activity and the
 * provider to the common library's injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.mvp.list.ListPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonFocusActivityInjector implements MembersInjector<PersonFocusActivity> {
  private final Provider<ListPresenter> presenterProvider;

  public PersonFocusActivityInjector(Provider<ListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonFocusActivity> create(
      Provider<ListPresenter> presenterProvider) {
    return new PersonFocusActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonFocusActivity instance) {
    // Fails fast with NullPointerException on a null activity. A null provider passes the
    // constructor unnoticed unless assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
