/*
 * Dagger MembersInjector that fills the presenter field of a BaseCommonFragment from a Provider.
 * Each injection calls provider.get(), so whether instances are shared depends on the provider's
 * scope.
 */
package com.zenredor.commonlibrary;

import dagger.MembersInjector;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import javax.inject.Provider;

public final class BaseCommonFragmentMembersInjector<T, P extends BasePresenter> implements MembersInjector<BaseCommonFragment<T, P>> {
  private Provider<P> provider;

  public BaseCommonFragmentMembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(BaseCommonFragment<T, P> instance) {
    // A null instance fails immediately with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();

  }

  /**
   * Static form used for injecting a single field; it has no null check on instance.
   */
  public static <T, P extends BasePresenter> void injectPresenter(BaseCommonFragment<T, P> instance, Provider<P> provider) {
    instance.presenter = provider.get();

  }
}
