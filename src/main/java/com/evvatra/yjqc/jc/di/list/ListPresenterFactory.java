/*
 * Produces the ListPresenter that DaggerListComponent gives to the fragment's members injector.
 * Each get() pulls a fresh ListModel from the model provider, which first fetches an ApiModel, and
 * then passes that model to the module. So every presenter comes with its own newly built model.
 */
package com.evvatra.yjqc.jc.di.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.list.ListModel;
import com.evvatra.yjqc.jc.b.list.ListPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ListModel from listModelProvider and builds a new ListPresenter through
 * ListModule.providePresenter, with no
 * caching. A null from providePresenter throws NullPointerException.
 */
public final class ListPresenterFactory implements Factory<ListPresenter> {
  private final ListModule module;
  private final Provider<ListModel> listModelProvider;

  public ListPresenterFactory(ListModule module, Provider<ListModel> listModelProvider) {
    // These asserts are active only when assertions are enabled. Otherwise a null argument is kept
    // and fails in get().
    assert module != null;
    this.module = module;
    assert listModelProvider != null;
    this.listModelProvider = listModelProvider;
  }

  @Override
  public ListPresenter get() {
    // The model chain runs to completion before providePresenter, so any failure in it surfaces
    // here before a presenter exists.
    return Preconditions.checkNotNull(
        module.providePresenter(listModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListPresenter> create(ListModule module, Provider<ListModel> listModelProvider) {
    return new ListPresenterFactory(module, listModelProvider);
  }
}
