/*
 * Supplies a DetailPresenter by first getting a DetailBasePresenter from the repository provider,
 * then passing it to the module. Each get repeats both steps, so presenters never share a base
 * instance.
 */
package com.evvatra.yjqc.jc.personalpage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.detail2.DetailBasePresenter;
import com.evvatra.yjqc.jc.detail2.DetailPresenter;
import javax.inject.Provider;

public final class PersonalPagePresenterFactory implements Factory<DetailPresenter> {
  private final PersonalPageModule module;
  private final Provider<DetailBasePresenter> repositoryProvider;

  public PersonalPagePresenterFactory(
      PersonalPageModule module, Provider<DetailBasePresenter> repositoryProvider) {
    // These asserts are checked only with Java assertions enabled. Otherwise null arguments are
    // stored and fail later, with NullPointerException when get runs.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailPresenter get() {
    return Preconditions.checkNotNull(
        module.providePersonalPagePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailPresenter> create(
      PersonalPageModule module, Provider<DetailBasePresenter> repositoryProvider) {
    return new PersonalPagePresenterFactory(module, repositoryProvider);
  }
}
