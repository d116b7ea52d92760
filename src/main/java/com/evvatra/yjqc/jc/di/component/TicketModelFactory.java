/*
 * Supplies TicketBasePresenter objects in the appointment-time graph, between the ApiModel
 * provider and TicketPresenterFactory.
 */
package com.evvatra.yjqc.jc.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.ticket.TicketBasePresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new TicketBasePresenter
 * through AppointModule.provideModel, with no
 * caching. A null from provideModel throws NullPointerException.
 */
public final class TicketModelFactory implements Factory<TicketBasePresenter> {
  private final AppointModule module;
  /**
   * Asked once per get(); in DaggerAppointComponent it reads the shared ApiModel from
   * AppComponent.
   */
  private final Provider<ApiModel> apiModelProvider;

  public TicketModelFactory(AppointModule module, Provider<ApiModel> apiModelProvider) {
    // Asserts run only when the VM enables them; otherwise a null module first shows up as a
    // NullPointerException on get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public TicketBasePresenter get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, which DaggerAppointComponent stores as modelProvider.
   */
  public static Factory<TicketBasePresenter> create(AppointModule module, Provider<ApiModel> apiModelProvider) {
    return new TicketModelFactory(module, apiModelProvider);
  }
}
