/*
 * Dagger members injector for PersonalPageActivity, using a DetailPresenter from the jc.detail2
 * package. create and the constructor store the provider, and injectMembers passes it with the
 * activity to the common library's injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.activity;

import com.evvatra.yjqc.jc.detail2.DetailPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalPageActivityInjector implements MembersInjector<PersonalPageActivity> {
  private final Provider<DetailPresenter> presenterProvider;

  public PersonalPageActivityInjector(Provider<DetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalPageActivity> create(
      Provider<DetailPresenter> presenterProvider) {
    return new PersonalPageActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalPageActivity instance) {
    // A null activity throws NullPointerException before injection. The provider's assert only
    // runs when assertions are on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
