package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.graphic.GraphicBase;

/**
 * Produces GraphicBase through the module and fetches ApiModel from its provider on each call.
 * Nothing is cached here.
 */
public final class AddAddressRepositoryFactory implements a.a.b_2 {
  private final AddAddressModule addressModule;

  private final javax.a.a_2<ApiModel> apiModelProvider;

  public AddAddressRepositoryFactory(
      AddAddressModule addressModule, javax.a.a_2<ApiModel> apiModelProvider) {
    assert addressModule != null;
    this.addressModule = addressModule;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public Object b() {
    return getGraphicBase();
  }

  /**
   * Each call makes a new GraphicBase, so callers never share one through this factory.
   */
  public GraphicBase getGraphicBase() {
    return a.a.c_2.a(
        addressModule.provideGraphicBase(apiModelProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<GraphicBase> create(
      AddAddressModule addressModule, javax.a.a_2<ApiModel> apiModelProvider) {
    return new AddAddressRepositoryFactory(addressModule, apiModelProvider);
  }
}
