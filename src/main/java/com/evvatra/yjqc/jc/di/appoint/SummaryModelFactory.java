/*
 * Sits between the ApiModel provider and SummaryPresenterFactory in the appointment graph, and
 * supplies the model that each SummaryPresenter is built on.
 */
package com.evvatra.yjqc.jc.di.appoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.summary.SummaryBasePresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new SummaryBasePresenter
 * through AppointModule.provideSummaryModel, with no
 * caching. A null from provideSummaryModel throws NullPointerException.
 */
public final class SummaryModelFactory implements Factory<SummaryBasePresenter> {
  private final AppointModule module;
  private final Provider<ApiModel> apiModelProvider;

  public SummaryModelFactory(AppointModule module, Provider<ApiModel> apiModelProvider) {
    // Asserts run only when the VM enables them; otherwise a null module first shows up as a
    // NullPointerException on get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public SummaryBasePresenter get() {
    return Preconditions.checkNotNull(
        module.provideSummaryModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, which is what AppointComponentBuilder stores as its
   * modelProvider.
   */
  public static Factory<SummaryBasePresenter> create(AppointModule module, Provider<ApiModel> apiModelProvider) {
    return new SummaryModelFactory(module, apiModelProvider);
  }
}
