/*
 * Makes a PublishBase from the app-wide ApiModel for the publish graph. PublishComponentBuilder
 * creates this factory and hands it to PublishPresenterFactory, which calls get() for each
 * presenter. The fields are set once and only read afterwards.
 */
package com.evvatra.yjqc.jc.di.publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.publish.PublishBase;
import javax.inject.Provider;

/**
 * Each get() takes a fresh ApiModel from apiModelProvider and builds a new PublishBase through
 * PublishModule.provideModel, with no
 * caching. A null from provideModel throws NullPointerException.
 */
public final class PublishModelFactory implements Factory<PublishBase> {
  private final PublishModule module;
  private final Provider<ApiModel> apiModelProvider;

  public PublishModelFactory(PublishModule module, Provider<ApiModel> apiModelProvider) {
    // With assertions disabled these checks do nothing, so a null argument is stored and fails in
    // get().
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public PublishBase get() {
    // The ApiModel is fetched before provideModel runs. A null from either step ends here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(apiModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishBase> create(PublishModule module, Provider<ApiModel> apiModelProvider) {
    return new PublishModelFactory(module, apiModelProvider);
  }
}
