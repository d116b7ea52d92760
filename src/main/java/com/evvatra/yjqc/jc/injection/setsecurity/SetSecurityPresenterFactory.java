/*
 * Produces a LocationModel on demand by fetching an ApiModel from its provider and handing it to
 * SetSecurityModule.providePresenter.
 */
package com.evvatra.yjqc.jc.injection.setsecurity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.location.LocationModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SetSecurityPresenterFactory implements Factory<LocationModel> {
  private final SetSecurityModule module;

  private final Provider<ApiModel> appProvider;

  public SetSecurityPresenterFactory(
      SetSecurityModule module, Provider<ApiModel> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public LocationModel get() {
    // Fetches the ApiModel here rather than at construction, so each call reaches the AppComponent
    // again and gets a new model. A null result becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry used by SetSecurityComponentImpl.initialize, and it matches calling
   * the constructor.
   */
  public static Factory<LocationModel> create(
      SetSecurityModule module, Provider<ApiModel> appProvider) {
    return new SetSecurityPresenterFactory(module, appProvider);
  }
}
