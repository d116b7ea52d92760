/*
 * Supplies MallGoodDetailActivity with a FavoritePresenter; the stored provider is passed, for
 * each non-null activity given to injectMembers, to
 * BaseCommonActivityMembersInjector.injectPresenter, which does the assignment.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.b.favorite.FavoritePresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MallGoodDetailActivityMembersInjector
    implements MembersInjector<MallGoodDetailActivity> {
  private final Provider<FavoritePresenter> presenterProvider;

  public MallGoodDetailActivityMembersInjector(Provider<FavoritePresenter> presenterProvider) {  
    // Runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MallGoodDetailActivity> create(Provider<FavoritePresenter> presenterProvider) {  
      return new MallGoodDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MallGoodDetailActivity instance) {  
    // Guarding here keeps a null activity from reaching injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
