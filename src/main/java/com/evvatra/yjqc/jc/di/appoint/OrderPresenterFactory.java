/*
 * Last link of the appointment-detail chain: AppointComponent passes this factory to the members
 * injector, and each get() first pulls a model from the OrderBasePresenter provider before
 * building the presenter.
 */
package com.evvatra.yjqc.jc.di.appoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.appoint.OrderBasePresenter;
import com.evvatra.yjqc.jc.appoint.OrderPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh OrderBasePresenter from orderBasePresenterProvider and builds a new
 * OrderPresenter through AppointModule.provideOrderPresenter, with no
 * caching. A null from provideOrderPresenter throws NullPointerException.
 */
public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  private final AppointModule module;
  private final Provider<OrderBasePresenter> orderBasePresenterProvider;

  public OrderPresenterFactory(AppointModule module, Provider<OrderBasePresenter> orderBasePresenterProvider) {
    // Asserts run only when the VM enables them; otherwise a null module first shows up as a
    // NullPointerException on get().
    assert module != null;
    this.module = module;
    assert orderBasePresenterProvider != null;
    this.orderBasePresenterProvider = orderBasePresenterProvider;
  }

  @Override
  public OrderPresenter get() {
    return Preconditions.checkNotNull(
        module.provideOrderPresenter(orderBasePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, which AppointComponent stores as presenterProvider.
   */
  public static Factory<OrderPresenter> create(AppointModule module, Provider<OrderBasePresenter> orderBasePresenterProvider) {
    return new OrderPresenterFactory(module, orderBasePresenterProvider);
  }
}
