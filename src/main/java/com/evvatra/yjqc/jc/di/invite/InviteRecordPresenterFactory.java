/*
 * Produces the HistoryPresenter that DaggerInviteRecordComponent hands to the activity's members
 * injector. This factory is the last link in the chain. Each get() first asks the model provider,
 * which in turn asks for an ApiModel, and then passes the resulting HistoryModel to the module. So
 * one presenter request also builds a fresh model beneath it.
 */
package com.evvatra.yjqc.jc.di.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.history.HistoryModel;
import com.evvatra.yjqc.jc.b.history.HistoryPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh HistoryModel from historyModelProvider and builds a new HistoryPresenter
 * through InviteRecordModule.providePresenter, with no
 * caching. A null from providePresenter throws NullPointerException.
 */
public final class InviteRecordPresenterFactory implements Factory<HistoryPresenter> {
  private final InviteRecordModule module;
  private final Provider<HistoryModel> historyModelProvider;

  public InviteRecordPresenterFactory(InviteRecordModule module, Provider<HistoryModel> historyModelProvider) {
    // These asserts run only when assertions are enabled. Without them, a null module or provider
    // is accepted here and fails in get().
    assert module != null;
    this.module = module;
    assert historyModelProvider != null;
    this.historyModelProvider = historyModelProvider;
  }

  @Override
  public HistoryPresenter get() {
    // The model is obtained before providePresenter is called, so any failure in the model chain
    // shows up here before a presenter exists.
    return Preconditions.checkNotNull(
        module.providePresenter(historyModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryPresenter> create(InviteRecordModule module, Provider<HistoryModel> historyModelProvider) {
    return new InviteRecordPresenterFactory(module, historyModelProvider);
  }
}
