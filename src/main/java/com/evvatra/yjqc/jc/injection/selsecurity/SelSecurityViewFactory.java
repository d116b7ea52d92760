/*
 * Produces a SecurityPresenter on demand by pulling a SecurityPresenterBase from its provider and
 * passing it to SelSecurityModule.provideSecurityPresenter.
 */
package com.evvatra.yjqc.jc.injection.selsecurity;

import com.evvatra.yjqc.api2.module.security.SecurityPresenter;
import com.evvatra.yjqc.api2.module.security.SecurityPresenterBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelSecurityViewFactory implements Factory<SecurityPresenter> {
  private final SelSecurityModule module;

  private final Provider<SecurityPresenterBase> presenterProvider;

  public SelSecurityViewFactory(
      SelSecurityModule module, Provider<SecurityPresenterBase> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SecurityPresenter get() {
    // Each call runs the whole chain down to the ApiModel. For example, two get calls yield two
    // SecurityPresenters, each with its own SecurityPresenterBase. A null from the module becomes
    // a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSecurityPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry used by SelSecurityComponentImpl.initialize, and it matches calling
   * the constructor.
   */
  public static Factory<SecurityPresenter> create(
      SelSecurityModule module, Provider<SecurityPresenterBase> presenterProvider) {
    return new SelSecurityViewFactory(module, presenterProvider);
  }
}
