/*
 * Turns the app-wide ApiModel into a HistoryModel for the invite-record graph.
 * DaggerInviteRecordComponent creates this factory and passes it to InviteRecordPresenterFactory,
 * which calls get() whenever it needs a model. The module and provider fields are only read after
 * construction.
 */
package com.evvatra.yjqc.jc.di.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.history.HistoryModel;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new HistoryModel through
 * InviteRecordModule.provideModel, with no
 * caching. A null from provideModel throws NullPointerException.
 */
public final class InviteRecordModelFactory implements Factory<HistoryModel> {
  private final InviteRecordModule module;
  private final Provider<ApiModel> apiModelProvider;

  public InviteRecordModelFactory(InviteRecordModule module, Provider<ApiModel> apiModelProvider) {
    // These asserts are skipped unless assertions are enabled, so a null argument may be stored
    // and then fail later inside get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public HistoryModel get() {
    // The ApiModel is fetched first and then passed into provideModel. A null from either step
    // stops here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryModel> create(InviteRecordModule module, Provider<ApiModel> apiModelProvider) {
    return new InviteRecordModelFactory(module, apiModelProvider);
  }
}
