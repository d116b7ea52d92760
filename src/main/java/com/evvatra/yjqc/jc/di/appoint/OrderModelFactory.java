/*
 * Sits between the ApiModel provider and OrderPresenterFactory in the appointment-detail graph,
 * and supplies the model that each OrderPresenter is built on.
 */
package com.evvatra.yjqc.jc.di.appoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.appoint.OrderBasePresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new OrderBasePresenter
 * through AppointModule.provideOrderModel, with no
 * caching. A null from provideOrderModel throws NullPointerException.
 */
public final class OrderModelFactory implements Factory<OrderBasePresenter> {
  private final AppointModule module;
  private final Provider<ApiModel> apiModelProvider;

  public OrderModelFactory(AppointModule module, Provider<ApiModel> apiModelProvider) {
    // Asserts run only when the VM enables them; otherwise a null module first shows up as a
    // NullPointerException on get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public OrderBasePresenter get() {
    return Preconditions.checkNotNull(
        module.provideOrderModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, which is what AppointComponent stores as its
   * modelProvider.
   */
  public static Factory<OrderBasePresenter> create(AppointModule module, Provider<ApiModel> apiModelProvider) {
    return new OrderModelFactory(module, apiModelProvider);
  }
}
