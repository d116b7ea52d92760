/*
 * Supplies MapModel instances. Each get call fetches an ApiModel from the provider and passes it
 * to LocationModule.provideModel.
 */
package com.evvatra.yjqc.jc.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.map.MapModel;
import javax.inject.Provider;

public final class LocationModelFactory implements Factory<MapModel> {
  private final LocationModule locationModule;
  private final Provider<ApiModel> appProvider;

  public LocationModelFactory(LocationModule locationModule, Provider<ApiModel> appProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null is stored and
    // fails later, in get.
    assert locationModule != null;
    this.locationModule = locationModule;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MapModel get() {
    // Nothing is cached, so each call builds a new model. A null from provideModel throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        locationModule.provideModel(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapModel> create(LocationModule locationModule, Provider<ApiModel> appProvider) {
    return new LocationModelFactory(locationModule, appProvider);
  }
}
