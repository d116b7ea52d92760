/*
 * Unscoped provider of GraphicPresenter: each get() asks repositoryProvider for a GraphicBase and
 * passes it to AddAddressModule.providePresenter, so each call yields a fresh presenter and, with
 * the repository factory wired in DaggerAddAddressComponent, a fresh GraphicBase as well.
 */
package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.jc.graphic.GraphicBase;
import com.evvatra.yjqc.jc.graphic.GraphicPresenter;

public final class AddAddressPresenterFactory implements dagger.internal.Factory {
  private final AddAddressModule addressModule;

  private final javax.inject.Provider<GraphicBase> repositoryProvider;

  public AddAddressPresenterFactory(
      AddAddressModule addressModule, javax.inject.Provider<GraphicBase> repositoryProvider) {
    assert addressModule != null;
    this.addressModule = addressModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return getGraphicPresenter();
  }

  public GraphicPresenter getGraphicPresenter() {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of reaching the injected activity.
    return dagger.internal.Preconditions.checkNotNull(
        addressModule.providePresenter(repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GraphicPresenter> create(
      AddAddressModule addressModule, javax.inject.Provider<GraphicBase> repositoryProvider) {
    return new AddAddressPresenterFactory(addressModule, repositoryProvider);
  }
}
