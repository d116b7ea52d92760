package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.jc.graphic.GraphicBase;
import com.evvatra.yjqc.jc.graphic.GraphicPresenter;

/**
 * Produces GraphicPresenter through the module and asks repositoryProvider for a GraphicBase on
 * each call.
 */
public final class AddAddressPresenterFactory implements a.a.b_2 {
  private final AddAddressModule addressModule;

  private final javax.a.a_2<GraphicBase> repositoryProvider;

  public AddAddressPresenterFactory(
      AddAddressModule addressModule, javax.a.a_2<GraphicBase> repositoryProvider) {
    assert addressModule != null;
    this.addressModule = addressModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object b() {
    return getGraphicPresenter();
  }

  /**
   * repositoryProvider is not cached in DaggerAddAddressComponent, so each presenter gets its own
   * GraphicBase.
   */
  public GraphicPresenter getGraphicPresenter() {
    return a.a.c_2.a(
        addressModule.providePresenter(repositoryProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<GraphicPresenter> create(
      AddAddressModule addressModule, javax.a.a_2<GraphicBase> repositoryProvider) {
    return new AddAddressPresenterFactory(addressModule, repositoryProvider);
  }
}
