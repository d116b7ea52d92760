/*
 * Supplies ProfileModel objects. Each get call takes an ApiModel from appProvider and passes it to
 * MallClassifyModule.provideModel.
 */
package com.evvatra.yjqc.jc.mallclassify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.profile3.ProfileModel;
import javax.inject.Provider;

public final class MallClassifyModelFactory implements Factory<ProfileModel> {

  private final MallClassifyModule mallClassifyModule;
  private final Provider<ApiModel> appProvider;

  public MallClassifyModelFactory(MallClassifyModule mallClassifyModule, Provider<ApiModel> appProvider) {
    // These asserts only act when assertions are enabled. Without that, a null is stored and
    // surfaces later, in get.
    assert mallClassifyModule != null;
    this.mallClassifyModule = mallClassifyModule;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ProfileModel get() {
    // Every call yields a new model, and a null from provideModel throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        mallClassifyModule.provideModel(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileModel> create(MallClassifyModule mallClassifyModule, Provider<ApiModel> appProvider) {
    return new MallClassifyModelFactory(mallClassifyModule, appProvider);
  }
}
