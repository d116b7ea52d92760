/*
 * Wires the personal page activity's objects together. The builder gathers a module and an
 * app-level component. initialize then links an ApiModel provider to a DetailBasePresenter
 * factory, that to a DetailPresenter factory, and that to the activity's members injector. build
 * throws IllegalStateException unless both values were set. No provider here keeps what it made,
 * so each get builds new instances.
 */
package com.evvatra.yjqc.jc.personalpage;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.detail2.DetailBasePresenter;
import com.evvatra.yjqc.jc.detail2.DetailPresenter;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivityInjector;
import javax.inject.Provider;

public final class PersonalPageComponent implements PersonalPageInjector {
  private Provider<ApiModel> appProvider;

  private Provider<DetailBasePresenter> repositoryProvider;

  private Provider<DetailPresenter> presenterProvider;

  private MembersInjector<PersonalPageActivity> injector;

  private PersonalPageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line depends on the provider assigned just before it. Moving one earlier would pass a
   * null provider into a factory, caught only when assertions are enabled.
   */
  private void initialize(final Builder builder) {
    this.appProvider = new AppProvider(builder.appComponent);
    this.repositoryProvider =
        PersonalPageRepositoryFactory.create(builder.module, appProvider);
    this.presenterProvider =
        PersonalPagePresenterFactory.create(builder.module, repositoryProvider);
    this.injector = PersonalPageActivityInjector.create(presenterProvider);
  }

  @Override
  public void inject(PersonalPageActivity personalPageActivity) {
    injector.injectMembers(personalPageActivity);
  }

  public static final class Builder {
    private PersonalPageModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields are read unchecked by initialize. These checks report a missing value now,
     * naming its type, instead of as a later NullPointerException in get.
     */
    public PersonalPageInjector build() {
      if (module == null) {
        throw new IllegalStateException(
            PersonalPageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PersonalPageComponent(this);
    }

    public Builder module(PersonalPageModule module) {
      // A null module throws NullPointerException immediately. A second call replaces the first
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps the app component as a Provider, so getApiModel is called only when the repository
   * factory's get runs, and again on every such call.
   */
  private static class AppProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // If the app component returns null, this throws NullPointerException with the message, so
      // DetailBasePresenter never receives a null ApiModel.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
