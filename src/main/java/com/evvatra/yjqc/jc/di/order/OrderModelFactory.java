/*
 * Makes a DetailModel from the app-wide ApiModel for the hotel-order graph. OrderComponent creates
 * this factory and passes it to OrderPresenterFactory, which calls get() for each presenter it
 * builds. The module and provider are only read after construction.
 */
package com.evvatra.yjqc.jc.di.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.detail.DetailModel;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new DetailModel through
 * OrderModule.provideModel, with no
 * caching. A null from provideModel throws NullPointerException.
 */
public final class OrderModelFactory implements Factory<DetailModel> {
  private final OrderModule module;
  private final Provider<ApiModel> apiModelProvider;

  public OrderModelFactory(OrderModule module, Provider<ApiModel> apiModelProvider) {
    // These asserts run only with assertions enabled. Otherwise a null argument is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public DetailModel get() {
    // The ApiModel is fetched first and then passed to provideModel. A null from either step ends
    // in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailModel> create(OrderModule module, Provider<ApiModel> apiModelProvider) {
    return new OrderModelFactory(module, apiModelProvider);
  }
}
