/*
 * Injects an OrderPresenter from the b.order package into AppointUploadOrderActivity; one provider
 * is kept per injector and handed, together with each non-null activity, to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.b.order.OrderPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppointUploadOrderActivityMembersInjector
    implements MembersInjector<AppointUploadOrderActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public AppointUploadOrderActivityMembersInjector(Provider<OrderPresenter> presenterProvider) {  
    // Active only under enabled JVM assertions.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointUploadOrderActivity> create(Provider<OrderPresenter> presenterProvider) {  
      return new AppointUploadOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointUploadOrderActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
