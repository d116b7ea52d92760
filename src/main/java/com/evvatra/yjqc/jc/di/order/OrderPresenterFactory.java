/*
 * Produces the DetailPresenter that OrderComponent hands to the activity's members injector. Each
 * get() pulls a fresh DetailModel, which itself fetches an ApiModel, and then passes the model to
 * the module. So one presenter request rebuilds the whole chain beneath it.
 */
package com.evvatra.yjqc.jc.di.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.detail.DetailModel;
import com.evvatra.yjqc.jc.b.detail.DetailPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh DetailModel from detailModelProvider and builds a new DetailPresenter
 * through OrderModule.providePresenter, with no
 * caching. A null from providePresenter throws NullPointerException.
 */
public final class OrderPresenterFactory implements Factory<DetailPresenter> {
  private final OrderModule module;
  private final Provider<DetailModel> detailModelProvider;

  public OrderPresenterFactory(OrderModule module, Provider<DetailModel> detailModelProvider) {
    // These asserts are inactive unless assertions are enabled. In that case a null argument is
    // accepted here and fails in get().
    assert module != null;
    this.module = module;
    assert detailModelProvider != null;
    this.detailModelProvider = detailModelProvider;
  }

  @Override
  public DetailPresenter get() {
    // The model is built before providePresenter is called, so any failure lower in the chain
    // shows up here.
    return Preconditions.checkNotNull(
        module.providePresenter(detailModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailPresenter> create(OrderModule module, Provider<DetailModel> detailModelProvider) {
    return new OrderPresenterFactory(module, detailModelProvider);
  }
}
