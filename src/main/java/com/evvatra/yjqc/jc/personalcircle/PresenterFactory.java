/*
 * Builds a RemovePresenter on demand. Each get() asks the model provider for a
 * RemovePresenterBase, which ModelFactory creates new on every call, and then passes it to
 * PersonalCircleModule.providePresenter.
 */
package com.evvatra.yjqc.jc.personalcircle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenter;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenterBase;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<RemovePresenter> {
  private final PersonalCircleModule module;
  private final Provider<RemovePresenterBase> provider;

  public PresenterFactory(PersonalCircleModule module, Provider<RemovePresenterBase> provider) {    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * If the module returns a null presenter, this throws NullPointerException instead of handing it
   * to the caller.
   */
  @Override
  public RemovePresenter get() {    return Preconditions.checkNotNull(
        module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemovePresenter> create(PersonalCircleModule module, Provider<RemovePresenterBase> provider) {
    return new PresenterFactory(module, provider);
  }
}
