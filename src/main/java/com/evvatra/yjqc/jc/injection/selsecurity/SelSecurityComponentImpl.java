/*
 * Connects a SelSecurityActivity to its presenter chain. The Builder collects a SelSecurityModule
 * and an AppComponent, and build refuses to go on unless both are present. initialize then links
 * four parts in order: an ApiModel provider backed by the AppComponent, a SecurityPresenterBase
 * factory, a SecurityPresenter factory, and the activity's members injector. The provider fields
 * are written once during construction, and after that only inject reads them. Each factory calls
 * the module on every get, so nothing in this chain is cached.
 */
package com.evvatra.yjqc.jc.injection.selsecurity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.api2.module.security.SecurityPresenter;
import com.evvatra.yjqc.api2.module.security.SecurityPresenterBase;
import com.evvatra.yjqc.ui.setting.SelSecurityActivity;
import com.evvatra.yjqc.ui.setting.SelSecurityActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelSecurityComponentImpl implements SelSecurityComponent {
  private Provider<ApiModel> appProvider;

  /**
   * Builds a new SecurityPresenterBase from the module on each get call.
   */
  private Provider<SecurityPresenterBase> presenterProvider;

  /**
   * Builds a new SecurityPresenter, and with it a new SecurityPresenterBase, on each get call.
   */
  private Provider<SecurityPresenter> viewProvider;

  private MembersInjector<SelSecurityActivity> activityInjector;

  private SelSecurityComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order here matters because each factory takes the provider created on the line before it,
   * and the factories assert that their arguments are non-null. If two lines are swapped, a
   * factory receives a still-null field.
   */
  private void initialize(final Builder builder) {

    this.appProvider = new AppProvider(builder.component);
    this.presenterProvider =
        SelSecurityPresenterFactory.create(builder.module, this.appProvider);
    this.viewProvider = SelSecurityViewFactory.create(builder.module, this.presenterProvider);
    this.activityInjector = SelSecurityActivity_MembersInjector.create(this.viewProvider);
  }

  @Override
  public void inject(SelSecurityActivity activity) {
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
      // NullPointerException with this message instead of passing the null on.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SelSecurityModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * If both setters have not been called, this fails with an IllegalStateException naming the
     * missing type. The SelSecurityModule is checked first, so when neither is set only the module
     * is reported.
     */
    public SelSecurityComponent build() {
      if (module == null) {
        throw new IllegalStateException(SelSecurityModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SelSecurityComponentImpl(this);
    }

    /**
     * A null module fails at once with a NullPointerException. When setModule is called more than
     * once, the last call wins.
     */
    public Builder setModule(SelSecurityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
