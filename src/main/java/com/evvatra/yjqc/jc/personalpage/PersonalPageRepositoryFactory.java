/*
 * Supplies a DetailBasePresenter by taking an ApiModel from the app provider and handing it to the
 * module. Each get creates a new one.
 */
package com.evvatra.yjqc.jc.personalpage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.detail2.DetailBasePresenter;
import javax.inject.Provider;

public final class PersonalPageRepositoryFactory implements Factory<DetailBasePresenter> {
  private final PersonalPageModule module;
  private final Provider<ApiModel> appProvider;

  public PersonalPageRepositoryFactory(PersonalPageModule module, Provider<ApiModel> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DetailBasePresenter get() {
    // A null from the module's method becomes a NullPointerException with this message, so no null
    // DetailBasePresenter reaches the presenter factory.
    return Preconditions.checkNotNull(
        module.providePersonalPageRepository(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailBasePresenter> create(
      PersonalPageModule module, Provider<ApiModel> appProvider) {
    return new PersonalPageRepositoryFactory(module, appProvider);
  }
}
