/*
 * Supplies FavoriteModel objects. Each get call fetches an ApiModel from appProvider and passes it
 * to MallGoodDetailModule.provideModel.
 */
package com.evvatra.yjqc.jc.malldetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.favorite.FavoriteModel;
import javax.inject.Provider;

public final class MallGoodDetailModelFactory implements Factory<FavoriteModel> {

  private final MallGoodDetailModule mallGoodDetailModule;
  private final Provider<ApiModel> appProvider;

  public MallGoodDetailModelFactory(MallGoodDetailModule mallGoodDetailModule, Provider<ApiModel> appProvider) {
    // These asserts check only when the JVM has assertions enabled. Otherwise a null is stored and
    // the failure moves to get.
    assert mallGoodDetailModule != null;
    this.mallGoodDetailModule = mallGoodDetailModule;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public FavoriteModel get() {
    // Nothing is cached, so each call creates a new FavoriteModel. A null from provideModel throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        mallGoodDetailModule.provideModel(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteModel> create(MallGoodDetailModule mallGoodDetailModule, Provider<ApiModel> appProvider) {
    return new MallGoodDetailModelFactory(mallGoodDetailModule, appProvider);
  }
}
