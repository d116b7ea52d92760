/*
 * Supplies MapPresenter instances. Each get call pulls a model from modelProvider and hands it to
 * LocationModule.providePresenter, so the model is resolved when get runs, not when the factory is
 * built.
 */
package com.evvatra.yjqc.jc.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.map.MapModel;
import com.evvatra.yjqc.jc.b.map.MapPresenter;
import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory<MapPresenter> {
  private final LocationModule locationModule;
  private final Provider<MapModel> modelProvider;

  public LocationPresenterFactory(
      LocationModule locationModule, Provider<MapModel> modelProvider) {
    assert locationModule != null;
    this.locationModule = locationModule;
    // Like the check above, this assert only runs when the JVM has assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MapPresenter get() {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        locationModule.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPresenter> create(
      LocationModule locationModule, Provider<MapModel> modelProvider) {
    return new LocationPresenterFactory(locationModule, modelProvider);
  }
}
