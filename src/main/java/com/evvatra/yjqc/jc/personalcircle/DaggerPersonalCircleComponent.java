/*
 * Connects a PersonalCircleFragment to a RemovePresenter. The Builder collects a
 * PersonalCircleModule and an AppComponent, and initialize chains three providers, so each request
 * runs from AppComponent.getApiModel() through the module's provideModel and then its
 * providePresenter. inject gives the fragment to a members injector that pulls from this chain. No
 * provider caches its result, so every presenter request builds a new model and a new presenter.
 */
package com.evvatra.yjqc.jc.personalcircle;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenter;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenterBase;
import com.evvatra.yjqc.ui.mine.fragment.PersonalCircleFragment;
import com.evvatra.yjqc.ui.mine.fragment.PersonalCircleFragmentMembersInjector;
import javax.inject.Provider;

public final class DaggerPersonalCircleComponent implements PersonalCircleComponent {
  private Provider<ApiModel> apiServiceProvider;
  private Provider<RemovePresenterBase> modelProvider;
  private Provider<RemovePresenter> presenterProvider;
  private MembersInjector<PersonalCircleFragment> membersInjector;

  /**
   * This constructor is reached only through Builder.build, which has already rejected unset
   * fields; the assert runs only when JVM assertions are enabled.
   */
  private DaggerPersonalCircleComponent(Builder builder) {    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The order matters because each provider wraps the one created on the line before, giving
    // AppProvider, then ModelFactory, then PresenterFactory.
    this.apiServiceProvider = new AppProvider(builder.component);
    this.modelProvider = ModelFactory.create(builder.module, apiServiceProvider);
    this.presenterProvider = PresenterFactory.create(builder.module, modelProvider);
    this.membersInjector =
        PersonalCircleFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PersonalCircleFragment personalCircleFragment) {
    // The presenter handed to the fragment wraps the fragment stored in the module, not
    // necessarily this argument.
    membersInjector.injectMembers(personalCircleFragment);
  }

  public static final class Builder {
    private PersonalCircleModule module;
    private AppComponent component;

    private Builder() {}

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException;
     * calling a setter again replaces its earlier value.
     */
    public PersonalCircleComponent build() {
      if (module == null) {
        throw new IllegalStateException(PersonalCircleModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalCircleComponent(this);
    }

    public Builder module(PersonalCircleModule module) {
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
      // If the AppComponent returns null, this throws NullPointerException here instead of passing
      // null on to the model.
      return Preconditions.checkNotNull(
          component.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
