/*
 * Supplies FavoritePresenter objects. Each get call draws a model from modelProvider and passes it
 * with the module's activity to providePresenter, so the presenter's inputs are resolved when get
 * runs, not when the factory is built.
 */
package com.evvatra.yjqc.jc.malldetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.favorite.FavoriteModel;
import com.evvatra.yjqc.jc.b.favorite.FavoritePresenter;
import javax.inject.Provider;

public final class MallGoodDetailPresenterFactory implements Factory<FavoritePresenter> {
  private final MallGoodDetailModule mallGoodDetailModule;
  private final Provider<FavoriteModel> modelProvider;

  public MallGoodDetailPresenterFactory(
          MallGoodDetailModule mallGoodDetailModule, Provider<FavoriteModel> modelProvider) {
    assert mallGoodDetailModule != null;
    this.mallGoodDetailModule = mallGoodDetailModule;
    // Like the check above, this assert only runs when the JVM has assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public FavoritePresenter get() {
    // If the module returns null, this throws NullPointerException with the message instead of
    // returning it.
    return Preconditions.checkNotNull(
        mallGoodDetailModule.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritePresenter> create(
          MallGoodDetailModule mallGoodDetailModule, Provider<FavoriteModel> modelProvider) {
    return new MallGoodDetailPresenterFactory(mallGoodDetailModule, modelProvider);
  }
}
