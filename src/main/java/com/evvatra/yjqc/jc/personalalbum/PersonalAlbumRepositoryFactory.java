/*
 * Supplies a CountPresenterBase by fetching an ApiModel from the app provider and giving it to the
 * module. Each get makes a new base and checks it is not null.
 */
package com.evvatra.yjqc.jc.personalalbum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.count.CountPresenterBase;
import javax.inject.Provider;

public final class PersonalAlbumRepositoryFactory implements Factory<CountPresenterBase> {
  private final PersonalAlbumModule module;
  private final Provider<ApiModel> appProvider;

  public PersonalAlbumRepositoryFactory(
      PersonalAlbumModule module, Provider<ApiModel> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public CountPresenterBase get() {
    // A null result from the module's method turns into a NullPointerException with this message,
    // so callers never receive a null base.
    return Preconditions.checkNotNull(
        module.providePersonalAlbumRepository(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountPresenterBase> create(
      PersonalAlbumModule module, Provider<ApiModel> appProvider) {
    return new PersonalAlbumRepositoryFactory(module, appProvider);
  }
}
