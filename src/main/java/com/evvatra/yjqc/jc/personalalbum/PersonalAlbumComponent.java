/*
 * Wires the personal album fragment's objects together. The builder takes a module and an
 * app-level component. initialize then chains an ApiModel provider into a CountPresenterBase
 * factory, that factory into a CountPresenter factory, and that into the fragment's members
 * injector. build refuses to run unless both values are set, throwing IllegalStateException. The
 * factories cache nothing, so each get on them builds a fresh presenter and base.
 */
package com.evvatra.yjqc.jc.personalalbum;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.mvp.count.CountPresenter;
import com.evvatra.yjqc.jc.mvp.count.CountPresenterBase;
import com.evvatra.yjqc.ui.mine.fragment.PersonalAlbumFragment;
import com.evvatra.yjqc.ui.mine.fragment.PersonalAlbumFragmentMembersInjector;
import javax.inject.Provider;

public final class PersonalAlbumComponent implements PersonalAlbumInjector {
  private Provider<ApiModel> appProvider;

  private Provider<CountPresenterBase> repositoryProvider;

  private Provider<CountPresenter> presenterProvider;

  private MembersInjector<PersonalAlbumFragment> injector;

  private PersonalAlbumComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment uses the provider made just above it. Reordering would hand a null provider to
   * the next factory, which asserts catch only when assertions are enabled.
   */
  private void initialize(final Builder builder) {
    this.appProvider = new AppProvider(builder.appComponent);
    this.repositoryProvider =
        PersonalAlbumRepositoryFactory.create(builder.module, appProvider);
    this.presenterProvider =
        PersonalAlbumPresenterFactory.create(builder.module, repositoryProvider);
    this.injector = PersonalAlbumFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PersonalAlbumFragment personalAlbumFragment) {
    injector.injectMembers(personalAlbumFragment);
  }

  public static final class Builder {
    private PersonalAlbumModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * initialize dereferences both fields, so these checks move a missing value's failure from a
     * later get call to here, with a message naming the type.
     */
    public PersonalAlbumInjector build() {
      if (module == null) {
        throw new IllegalStateException(
            PersonalAlbumModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PersonalAlbumComponent(this);
    }

    public Builder module(PersonalAlbumModule module) {
      // A null module is rejected here with NullPointerException. Repeated calls overwrite the
      // earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns the app component's getApiModel into a Provider, so the ApiModel is fetched only when
   * the repository factory's get runs.
   */
  private static class AppProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // Converts a null ApiModel into a NullPointerException with this message, rather than
      // passing null into CountPresenterBase.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
