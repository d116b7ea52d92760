/*
 * Builds a RemovePresenterBase on demand. Each get() fetches an ApiModel from its provider and
 * passes it to PersonalCircleModule.provideModel, so separate calls share no instance.
 */
package com.evvatra.yjqc.jc.personalcircle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenterBase;
import javax.inject.Provider;

public final class ModelFactory implements Factory<RemovePresenterBase> {
  private final PersonalCircleModule module;
  private final Provider<ApiModel> provider;

  public ModelFactory(PersonalCircleModule module, Provider<ApiModel> provider) {    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * If provideModel returns null, this throws NullPointerException with the message shown, so it
   * is never returned.
   */
  @Override
  public RemovePresenterBase get() {    return Preconditions.checkNotNull(
        module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemovePresenterBase> create(PersonalCircleModule module, Provider<ApiModel> provider) {
    return new ModelFactory(module, provider);
  }
}
