/*
 * Produces a StatusPresenter for each request. get() pulls a StatusPresenterBase from the model
 * provider, which here is a ModelFactory that makes a new one each time, and passes it to
 * PersonalMovementModule.providePresenter.
 */
package com.evvatra.yjqc.jc.personalmovement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenter;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenterBase;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<StatusPresenter> {
  private final PersonalMovementModule module;
  private final Provider<StatusPresenterBase> provider;

  public PresenterFactory(PersonalMovementModule module, Provider<StatusPresenterBase> provider) {    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * A null presenter from the module causes NullPointerException instead of being returned.
   */
  @Override
  public StatusPresenter get() {    return Preconditions.checkNotNull(
        module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatusPresenter> create(PersonalMovementModule module, Provider<StatusPresenterBase> provider) {
    return new PresenterFactory(module, provider);
  }
}
