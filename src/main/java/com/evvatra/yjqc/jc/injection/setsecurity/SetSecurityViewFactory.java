/*
 * Produces a LocationPresenter on demand by pulling a LocationModel from its provider and passing
 * it to SetSecurityModule.provideLocationPresenter.
 */
package com.evvatra.yjqc.jc.injection.setsecurity;

import com.evvatra.yjqc.jc.b.location.LocationModel;
import com.evvatra.yjqc.jc.b.location.LocationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SetSecurityViewFactory implements Factory<LocationPresenter> {
  private final SetSecurityModule module;

  private final Provider<LocationModel> presenterProvider;

  public SetSecurityViewFactory(
      SetSecurityModule module, Provider<LocationModel> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LocationPresenter get() {
    // Each call runs the whole chain down to the ApiModel. For example, two get calls yield two
    // LocationPresenters, each with its own LocationModel. A null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry used by SetSecurityComponentImpl.initialize, and it matches calling
   * the constructor.
   */
  public static Factory<LocationPresenter> create(
      SetSecurityModule module, Provider<LocationModel> presenterProvider) {
    return new SetSecurityViewFactory(module, presenterProvider);
  }
}
