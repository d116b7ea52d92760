/*
 * Produces a SecurityPresenterBase on demand by fetching an ApiModel from its provider and handing
 * it to SelSecurityModule.providePresenter.
 */
package com.evvatra.yjqc.jc.injection.selsecurity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.security.SecurityPresenterBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelSecurityPresenterFactory implements Factory<SecurityPresenterBase> {
  private final SelSecurityModule module;

  private final Provider<ApiModel> appProvider;

  public SelSecurityPresenterFactory(SelSecurityModule module, Provider<ApiModel> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SecurityPresenterBase get() {
    // Fetches the ApiModel here rather than at construction, so each call reaches the AppComponent
    // again and gets a new base. A null result becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry used by SelSecurityComponentImpl.initialize, and it matches calling
   * the constructor.
   */
  public static Factory<SecurityPresenterBase> create(
      SelSecurityModule module, Provider<ApiModel> appProvider) {
    return new SelSecurityPresenterFactory(module, appProvider);
  }
}
