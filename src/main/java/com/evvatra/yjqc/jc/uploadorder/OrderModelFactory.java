/*
 * Exposes UploadOrderModule.provideOrderModel as a Provider of ProfileModel. Each get() pulls an
 * ApiModel and passes it to the module. It throws a NullPointerException if the result is null.
 */
package com.evvatra.yjqc.jc.uploadorder;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.profile.ProfileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderModelFactory implements Factory<ProfileModel> {
  private final UploadOrderModule module;

  private final Provider<ApiModel> appContextProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails with a NullPointerException at the first get().
   */
  public OrderModelFactory(
      UploadOrderModule module, Provider<ApiModel> appContextProvider) {
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ProfileModel get() {
    return provideOrderModel();
  }

  public ProfileModel provideOrderModel() {
    return Preconditions.checkNotNull(
        module.provideOrderModel(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileModel> create(
      UploadOrderModule module, Provider<ApiModel> appContextProvider) {
    return new OrderModelFactory(module, appContextProvider);
  }
}
