/*
 * Connects a SetSecurityActivity to a location presenter chain. The Builder collects a
 * SetSecurityModule and an AppComponent, and build refuses to go on unless both are present.
 * initialize then links four parts in order: an ApiModel provider backed by the AppComponent, a
 * LocationModel factory, a LocationPresenter factory, and the activity's members injector. The
 * provider fields are written once during construction, and after that only inject reads them.
 * Each factory calls the module on every get, so nothing is cached here.
 */
package com.evvatra.yjqc.jc.injection.setsecurity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.location.LocationModel;
import com.evvatra.yjqc.jc.b.location.LocationPresenter;
import com.evvatra.yjqc.ui.setting.SetSecurityActivity;
import com.evvatra.yjqc.ui.setting.SetSecurityActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SetSecurityComponentImpl implements SetSecurityComponent {
  private Provider<ApiModel> appProvider;

  /**
   * Despite the field name, this builds a new LocationModel on each get call.
   */
  private Provider<LocationModel> presenterProvider;

  /**
   * Builds a new LocationPresenter, and with it a new LocationModel, on each get call.
   */
  private Provider<LocationPresenter> viewProvider;

  private MembersInjector<SetSecurityActivity> activityInjector;

  private SetSecurityComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order here matters because each factory takes the provider created just before it, and the
   * factories assert that their arguments are non-null. If two steps are swapped, a factory
   * receives a still-null field.
   */
  private void initialize(final Builder builder) {

    this.appProvider = new AppProvider(builder.component);
    this.presenterProvider =
        SetSecurityPresenterFactory.create(builder.module, this.appProvider);
    this.viewProvider = SetSecurityViewFactory.create(builder.module, this.presenterProvider);
    this.activityInjector =
        SetSecurityActivity_MembersInjector.create(this.viewProvider);
  }

  @Override
  public void inject(SetSecurityActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Adapts AppComponent.getApiModel to a Provider so the factories can request the ApiModel
   * lazily.
   */
  private static class AppProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // Asks the AppComponent again on every call. If it returns null, this throws a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SetSecurityModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * If both setters have not been called, this fails with an IllegalStateException naming the
     * missing type. The SetSecurityModule is checked first, so when neither is set only the module
     * is reported.
     */
    public SetSecurityComponent build() {
      if (module == null) {
        throw new IllegalStateException(SetSecurityModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SetSecurityComponentImpl(this);
    }

    /**
     * A null module fails at once with a NullPointerException. When setModule is called more than
     * once, the last call wins.
     */
    public Builder setModule(SetSecurityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
