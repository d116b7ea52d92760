/*
 * Last link of the appointment chain: AppointComponentBuilder passes this factory to the members
 * injector, and each get() first pulls a model from the SummaryBasePresenter provider before
 * building the presenter.
 */
package com.evvatra.yjqc.jc.di.appoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.summary.SummaryBasePresenter;
import com.evvatra.yjqc.jc.summary.SummaryPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh SummaryBasePresenter from summaryBasePresenterProvider and builds a new
 * SummaryPresenter through AppointModule.provideSummaryPresenter, with no
 * caching. A null from provideSummaryPresenter throws NullPointerException.
 */
public final class SummaryPresenterFactory implements Factory<SummaryPresenter> {
  private final AppointModule module;
  private final Provider<SummaryBasePresenter> summaryBasePresenterProvider;

  public SummaryPresenterFactory(AppointModule module, Provider<SummaryBasePresenter> summaryBasePresenterProvider) {
    // Asserts run only when the VM enables them; otherwise a null module first shows up as a
    // NullPointerException on get().
    assert module != null;
    this.module = module;
    assert summaryBasePresenterProvider != null;
    this.summaryBasePresenterProvider = summaryBasePresenterProvider;
  }

  @Override
  public SummaryPresenter get() {
    return Preconditions.checkNotNull(
        module.provideSummaryPresenter(summaryBasePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, which AppointComponentBuilder stores as presenterProvider,
   * the one passed to AppointActivity's injector.
   */
  public static Factory<SummaryPresenter> create(AppointModule module, Provider<SummaryBasePresenter> summaryBasePresenterProvider) {
    return new SummaryPresenterFactory(module, summaryBasePresenterProvider);
  }
}
