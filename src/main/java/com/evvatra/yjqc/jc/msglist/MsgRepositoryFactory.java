/*
 * Supplies a ListContext by pulling an ApiModel from the app provider and passing it to the
 * module. Each get builds a new context.
 */
package com.evvatra.yjqc.jc.msglist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.list.ListContext;
import javax.inject.Provider;

public final class MsgRepositoryFactory implements Factory<ListContext> {
  private final MsgListModule module;
  private final Provider<ApiModel> appProvider;

  public MsgRepositoryFactory(MsgListModule module, Provider<ApiModel> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ListContext get() {
    // A null from the module becomes a NullPointerException carrying this message, so a
    // ListContext handed on is never null.
    return Preconditions.checkNotNull(
        module.provideMsgRepository(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListContext> create(
      MsgListModule module, Provider<ApiModel> appProvider) {
    return new MsgRepositoryFactory(module, appProvider);
  }
}
