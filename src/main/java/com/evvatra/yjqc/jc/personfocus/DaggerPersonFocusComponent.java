/*
 * Connects a PersonFocusActivity to a ListPresenter. The Builder takes a PersonFocusModule and an
 * AppComponent, and initialize chains three providers, so a request moves from
 * AppComponent.getApiModel() through the module's provideModel into providePresenter. inject gives
 * the activity to a members injector backed by that chain. No provider caches, so each presenter
 * request creates a new ListPresenterBase and a new ListPresenter.
 */
package com.evvatra.yjqc.jc.personfocus;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.mvp.list.ListPresenter;
import com.evvatra.yjqc.jc.mvp.list.ListPresenterBase;
import com.evvatra.yjqc.ui.mine.activity.PersonFocusActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonFocusActivityInjector;
import javax.inject.Provider;

public final class DaggerPersonFocusComponent implements PersonFocusComponent {
  private Provider<ApiModel> apiServiceProvider;
  private Provider<ListPresenterBase> modelProvider;
  private Provider<ListPresenter> presenterProvider;
  private MembersInjector<PersonFocusActivity> membersInjector;

  /**
   * Reached only from Builder.build after its null checks; the assert matters only when assertions
   * are enabled.
   */
  private DaggerPersonFocusComponent(Builder builder) {    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The providers must be built in this order, since each factory takes the provider created
    // just before it.
    this.apiServiceProvider = new AppProvider(builder.component);
    this.modelProvider = ModelFactory.create(builder.module, apiServiceProvider);
    this.presenterProvider = PresenterFactory.create(builder.module, modelProvider);
    this.membersInjector =
        PersonFocusActivityInjector.create(presenterProvider);
  }

  @Override
  public void inject(PersonFocusActivity personFocusActivity) {
    // The presenter placed in the activity wraps the activity stored in the module, not
    // necessarily this argument.
    membersInjector.injectMembers(personFocusActivity);
  }

  public static final class Builder {
    private PersonFocusModule module;
    private AppComponent component;

    private Builder() {}

    /**
     * Requires both the module and the AppComponent, otherwise it throws IllegalStateException; a
     * second call to a setter overwrites the first.
     */
    public PersonFocusComponent build() {
      if (module == null) {
        throw new IllegalStateException(PersonFocusModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonFocusComponent(this);
    }

    public Builder module(PersonFocusModule module) {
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
      // Throws NullPointerException if the AppComponent yields a null ApiModel.
      return Preconditions.checkNotNull(
          component.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
