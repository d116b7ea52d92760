/*
 * Wires a DetailPresenter into HotelCreateOrderActivity: create or the constructor keeps the
 * provider, and injectMembers passes each non-null activity and that provider to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.b.detail.DetailPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotelCreateOrderActivityMembersInjector
    implements MembersInjector<HotelCreateOrderActivity> {
  private final Provider<DetailPresenter> presenterProvider;

  public HotelCreateOrderActivityMembersInjector(Provider<DetailPresenter> presenterProvider) {  
    // Without enabled JVM assertions this check is skipped and a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotelCreateOrderActivity> create(Provider<DetailPresenter> presenterProvider) {  
      return new HotelCreateOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HotelCreateOrderActivity instance) {  
    // Null activities fail fast with NullPointerException here instead of inside the shared
    // routine.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
