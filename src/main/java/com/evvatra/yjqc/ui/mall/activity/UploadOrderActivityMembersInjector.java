/*
 * Injects a ProfilePresenter into UploadOrderActivity; the stored provider is reused for each
 * injectMembers call, which rejects a null activity and then leaves the assignment to
 * BaseCommonActivityMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.activity;

import com.evvatra.yjqc.jc.b.profile.ProfilePresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UploadOrderActivityMembersInjector
    implements MembersInjector<UploadOrderActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  public UploadOrderActivityMembersInjector(Provider<ProfilePresenter> presenterProvider) {  
    // This guard is skipped unless JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadOrderActivity> create(Provider<ProfilePresenter> presenterProvider) {  
      return new UploadOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadOrderActivity instance) {  
    // Stops a null activity here so injectPresenter only ever sees a real instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
