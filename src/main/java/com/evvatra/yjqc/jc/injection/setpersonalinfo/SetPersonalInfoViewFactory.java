/*
 * Produces an AddressPresenter on demand by pulling an AddressPresenterBase from its provider and
 * passing it to SetPersonalInfoModule.provideAddressPresenter.
 */
package com.evvatra.yjqc.jc.injection.setpersonalinfo;

import com.evvatra.yjqc.api2.module.address.AddressPresenter;
import com.evvatra.yjqc.api2.module.address.AddressPresenterBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SetPersonalInfoViewFactory implements Factory<AddressPresenter> {
  private final SetPersonalInfoModule module;

  private final Provider<AddressPresenterBase> presenterProvider;

  public SetPersonalInfoViewFactory(
      SetPersonalInfoModule module, Provider<AddressPresenterBase> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddressPresenter get() {
    // Each call runs the whole chain down to the ApiModel. For example, two get calls yield two
    // AddressPresenters, each with its own AddressPresenterBase. A null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAddressPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry used by SetPersonalInfoComponentImpl.initialize, and it matches
   * calling the constructor.
   */
  public static Factory<AddressPresenter> create(
      SetPersonalInfoModule module, Provider<AddressPresenterBase> presenterProvider) {
    return new SetPersonalInfoViewFactory(module, presenterProvider);
  }
}
