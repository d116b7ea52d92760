/*
 * Produces an AddressPresenterBase on demand by fetching an ApiModel from its provider and handing
 * it to SetPersonalInfoModule.providePresenter.
 */
package com.evvatra.yjqc.jc.injection.setpersonalinfo;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.address.AddressPresenterBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SetPersonalInfoPresenterFactory implements Factory<AddressPresenterBase> {
  private final SetPersonalInfoModule module;

  private final Provider<ApiModel> appProvider;

  public SetPersonalInfoPresenterFactory(
      SetPersonalInfoModule module, Provider<ApiModel> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AddressPresenterBase get() {
    // Fetches the ApiModel here rather than at construction, so each call reaches the AppComponent
    // again and gets a new base. A null result becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry used by SetPersonalInfoComponentImpl.initialize, and it matches
   * calling the constructor.
   */
  public static Factory<AddressPresenterBase> create(
      SetPersonalInfoModule module, Provider<ApiModel> appProvider) {
    return new SetPersonalInfoPresenterFactory(module, appProvider);
  }
}
