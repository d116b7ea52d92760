/*
 * Makes a ListModel from the app-wide ApiModel for the integral-mall graph. DaggerListComponent
 * creates this factory and passes it to ListPresenterFactory, which calls get() for each presenter
 * it builds. The fields are fixed at construction and only read afterwards.
 */
package com.evvatra.yjqc.jc.di.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.list.ListModel;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new ListModel through
 * ListModule.provideModel, with no
 * caching. A null from provideModel throws NullPointerException.
 */
public final class ListModelFactory implements Factory<ListModel> {
  private final ListModule module;
  private final Provider<ApiModel> apiModelProvider;

  public ListModelFactory(ListModule module, Provider<ApiModel> apiModelProvider) {
    // With assertions disabled these checks do nothing, so a null argument is stored and fails in
    // get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public ListModel get() {
    // The ApiModel is fetched before provideModel runs. A null from either step ends here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListModel> create(ListModule module, Provider<ApiModel> apiModelProvider) {
    return new ListModelFactory(module, apiModelProvider);
  }
}
