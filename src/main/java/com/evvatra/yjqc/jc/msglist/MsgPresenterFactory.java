/*
 * Supplies a ListPresenter by first asking the repository provider for a ListContext and then
 * handing it to the module. Each get repeats both steps, so no presenter or context is shared
 * between calls.
 */
package com.evvatra.yjqc.jc.msglist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.list.ListContext;
import com.evvatra.yjqc.jc.list.ListPresenter;
import javax.inject.Provider;

public final class MsgPresenterFactory implements Factory<ListPresenter> {
  private final MsgListModule module;
  private final Provider<ListContext> repositoryProvider;

  public MsgPresenterFactory(
      MsgListModule module, Provider<ListContext> repositoryProvider) {
    // These asserts run only with Java assertions enabled. Without them, a null argument is stored
    // silently and fails later, in get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMsgPresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListPresenter> create(
      MsgListModule module, Provider<ListContext> repositoryProvider) {
    return new MsgPresenterFactory(module, repositoryProvider);
  }
}
