/*
 * Unscoped provider of GraphicBase that pulls an ApiModel from apiModelProvider and hands it to
 * AddAddressModule.provideGraphicBase on every get() call.
 */
package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.graphic.GraphicBase;

public final class AddAddressRepositoryFactory implements dagger.internal.Factory {
  private final AddAddressModule addressModule;

  private final javax.inject.Provider<ApiModel> apiModelProvider;

  public AddAddressRepositoryFactory(
      AddAddressModule addressModule, javax.inject.Provider<ApiModel> apiModelProvider) {
    // These asserts only run with assertions enabled; otherwise a null is kept and fails at the
    // first get().
    assert addressModule != null;
    this.addressModule = addressModule;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public Object get() {
    return getGraphicBase();
  }

  /**
   * Typed form of get(); the raw Factory interface makes get() return Object, so callers that need
   * a GraphicBase use this method.
   */
  public GraphicBase getGraphicBase() {
    return dagger.internal.Preconditions.checkNotNull(
        addressModule.provideGraphicBase(apiModelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GraphicBase> create(
      AddAddressModule addressModule, javax.inject.Provider<ApiModel> apiModelProvider) {
    return new AddAddressRepositoryFactory(addressModule, apiModelProvider);
  }
}
