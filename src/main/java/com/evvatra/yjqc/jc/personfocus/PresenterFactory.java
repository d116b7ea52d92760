/*
 * Creates a ListPresenter for each request. get() asks the model provider for a ListPresenterBase,
 * which ModelFactory builds new every time, then passes it to PersonFocusModule.providePresenter.
 */
package com.evvatra.yjqc.jc.personfocus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.mvp.list.ListPresenter;
import com.evvatra.yjqc.jc.mvp.list.ListPresenterBase;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ListPresenter> {
  private final PersonFocusModule module;
  private final Provider<ListPresenterBase> provider;

  public PresenterFactory(PersonFocusModule module, Provider<ListPresenterBase> provider) {    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * If the module returns a null presenter, this throws NullPointerException rather than returning
   * it.
   */
  @Override
  public ListPresenter get() {    return Preconditions.checkNotNull(
        module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListPresenter> create(PersonFocusModule module, Provider<ListPresenterBase> provider) {
    return new PresenterFactory(module, provider);
  }
}
