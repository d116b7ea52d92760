/*
 * Creates a ListPresenterBase for each request. get() takes an ApiModel from its provider and
 * passes it to PersonFocusModule.provideModel, so no instance is reused between calls.
 */
package com.evvatra.yjqc.jc.personfocus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.list.ListPresenterBase;
import javax.inject.Provider;

public final class ModelFactory implements Factory<ListPresenterBase> {
  private final PersonFocusModule module;
  private final Provider<ApiModel> provider;

  public ModelFactory(PersonFocusModule module, Provider<ApiModel> provider) {    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * A null from provideModel raises NullPointerException with this message instead of being
   * returned.
   */
  @Override
  public ListPresenterBase get() {    return Preconditions.checkNotNull(
        module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListPresenterBase> create(PersonFocusModule module, Provider<ApiModel> provider) {
    return new ModelFactory(module, provider);
  }
}
