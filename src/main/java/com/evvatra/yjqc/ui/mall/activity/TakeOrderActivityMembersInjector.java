/*
 * Gives TakeOrderActivity a WalletPresenter: the provider passed to create or the constructor is
 * kept, and injectMembers hands each non-null activity and that provider to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TakeOrderActivityMembersInjector
    implements MembersInjector<TakeOrderActivity> {
  private final Provider<WalletPresenter> presenterProvider;

  public TakeOrderActivityMembersInjector(Provider<WalletPresenter> presenterProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakeOrderActivity> create(Provider<WalletPresenter> presenterProvider) {  
      return new TakeOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakeOrderActivity instance) {  
    // Fails fast on a null activity before delegating to the shared routine.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
