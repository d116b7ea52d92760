/*
 * Dagger members injector for SeckillUploadOrderActivity. It works like the seckill detail
 * injector but holds a DetailPresenter provider. On injectMembers, the activity and that provider
 * go to BaseCommonActivityMembersInjector.injectPresenter. The constructor's non-null check
 * applies only when assertions are enabled.
 */
package com.evvatra.yjqc.ui.seckill;

import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SeckillUploadOrderMembersInjector
    implements MembersInjector<SeckillUploadOrderActivity> {
  private final Provider<DetailPresenter> presenterProvider;

  public SeckillUploadOrderMembersInjector(Provider<DetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SeckillUploadOrderActivity> create(
      Provider<DetailPresenter> presenterProvider) {
    return new SeckillUploadOrderMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SeckillUploadOrderActivity instance) {
    // A null activity fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
