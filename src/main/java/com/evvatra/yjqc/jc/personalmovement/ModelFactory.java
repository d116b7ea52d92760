/*
 * Produces a StatusPresenterBase for each request. get() pulls an ApiModel from the provider and
 * hands it to PersonalMovementModule.provideModel, repeating both steps on every call.
 */
package com.evvatra.yjqc.jc.personalmovement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenterBase;
import javax.inject.Provider;

public final class ModelFactory implements Factory<StatusPresenterBase> {
  private final PersonalMovementModule module;
  private final Provider<ApiModel> provider;

  public ModelFactory(PersonalMovementModule module, Provider<ApiModel> provider) {    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * A null from provideModel ends in NullPointerException with this message rather than a null
   * return.
   */
  @Override
  public StatusPresenterBase get() {    return Preconditions.checkNotNull(
        module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatusPresenterBase> create(PersonalMovementModule module, Provider<ApiModel> provider) {
    return new ModelFactory(module, provider);
  }
}
