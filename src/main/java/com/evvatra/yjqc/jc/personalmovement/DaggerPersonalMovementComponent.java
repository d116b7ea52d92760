/*
 * Connects a PersonalMovementFragment to a StatusPresenter. The Builder needs a
 * PersonalMovementModule and an AppComponent, and initialize links three providers, so a request
 * runs from AppComponent.getApiModel() through the module's provideModel into providePresenter.
 * inject passes the fragment to a members injector that draws on that chain. No provider caches
 * its result, so each presenter request builds a new StatusPresenterBase and a new
 * StatusPresenter.
 */
package com.evvatra.yjqc.jc.personalmovement;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenter;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenterBase;
import com.evvatra.yjqc.ui.mine.fragment.PersonalMovementFragment;
import com.evvatra.yjqc.ui.mine.fragment.PersonalMovementFragmentMembersInjector;
import javax.inject.Provider;

public final class DaggerPersonalMovementComponent implements PersonalMovementComponent {
  private Provider<ApiModel> apiServiceProvider;
  private Provider<StatusPresenterBase> modelProvider;
  private Provider<StatusPresenter> presenterProvider;
  private MembersInjector<PersonalMovementFragment> membersInjector;

  /**
   * Only Builder.build calls this constructor, after it has checked both fields; the assert has an
   * effect only when assertions are enabled.
   */
  private DaggerPersonalMovementComponent(Builder builder) {    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each line depends on the provider built on the line before, so reordering them would pass an
    // unset field into a factory.
    this.apiServiceProvider = new AppProvider(builder.component);
    this.modelProvider = ModelFactory.create(builder.module, apiServiceProvider);
    this.presenterProvider = PresenterFactory.create(builder.module, modelProvider);
    this.membersInjector =
        PersonalMovementFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PersonalMovementFragment personalMovementFragment) {
    // The injected presenter holds the fragment given to the module's constructor, which may
    // differ from this argument.
    membersInjector.injectMembers(personalMovementFragment);
  }

  public static final class Builder {
    private PersonalMovementModule module;
    private AppComponent component;

    private Builder() {}

    /**
     * Throws IllegalStateException if the module or the AppComponent was never supplied; repeated
     * setter calls keep only the last value.
     */
    public PersonalMovementComponent build() {
      if (module == null) {
        throw new IllegalStateException(PersonalMovementModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalMovementComponent(this);
    }

    public Builder module(PersonalMovementModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class AppProvider implements Provider<ApiModel> {
    private final AppComponent component;

    AppProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiModel get() {
      // A null ApiModel from the AppComponent triggers NullPointerException here rather than
      // reaching the model.
      return Preconditions.checkNotNull(
          component.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
