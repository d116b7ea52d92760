/*
 * Supplies a CountPresenter in two steps. It gets a CountPresenterBase from the repository
 * provider, then passes it to the module's presenter method. Repeating get repeats both steps, so
 * every presenter gets its own newly built base.
 */
package com.evvatra.yjqc.jc.personalalbum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.mvp.count.CountPresenter;
import com.evvatra.yjqc.jc.mvp.count.CountPresenterBase;
import javax.inject.Provider;

public final class PersonalAlbumPresenterFactory implements Factory<CountPresenter> {
  private final PersonalAlbumModule module;
  private final Provider<CountPresenterBase> repositoryProvider;

  public PersonalAlbumPresenterFactory(
      PersonalAlbumModule module, Provider<CountPresenterBase> repositoryProvider) {
    // These asserts act only when Java assertions are enabled. Otherwise a null module or provider
    // is kept and fails later, with NullPointerException in get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountPresenter get() {
    return Preconditions.checkNotNull(
        module.providePersonalAlbumPresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountPresenter> create(
      PersonalAlbumModule module, Provider<CountPresenterBase> repositoryProvider) {
    return new PersonalAlbumPresenterFactory(module, repositoryProvider);
  }
}
