/*
 * Exposes UploadOrderModule.providePresenter as a Provider of ProfilePresenter. Each get() fetches
 * a ProfileModel from the order model provider and hands it to the module. A null result is
 * rejected with a NullPointerException.
 */
package com.evvatra.yjqc.jc.uploadorder;

import com.evvatra.yjqc.jc.b.profile.ProfileModel;
import com.evvatra.yjqc.jc.b.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderPresenterFactory implements Factory<ProfilePresenter> {
  private final UploadOrderModule module;

  private final Provider<ProfileModel> orderModelProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails with a NullPointerException at the first get().
   */
  public OrderPresenterFactory(
      UploadOrderModule module, Provider<ProfileModel> orderModelProvider) {
    assert module != null;
    this.module = module;
    assert orderModelProvider != null;
    this.orderModelProvider = orderModelProvider;
  }

  @Override
  public ProfilePresenter get() {
    return providePresenter();
  }

  public ProfilePresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(orderModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(
      UploadOrderModule module, Provider<ProfileModel> orderModelProvider) {
    return new OrderPresenterFactory(module, orderModelProvider);
  }
}
