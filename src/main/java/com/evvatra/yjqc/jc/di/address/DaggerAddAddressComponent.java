/*
 * Component for the add-address screen that chains four providers: the app component's ApiModel,
 * AddAddressRepositoryFactory for GraphicBase, AddAddressPresenterFactory for GraphicPresenter,
 * and AddAddressMembersInjector. None of them is cached here, so each get() on the presenter
 * provider builds a new GraphicBase and GraphicPresenter, while the ApiModel is whatever the app
 * component returns.
 */
package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.graphic.GraphicBase;
import com.evvatra.yjqc.jc.graphic.GraphicPresenter;
import com.evvatra.yjqc.ui.mine.activity.AddAddressActivity;
import com.evvatra.yjqc.ui.mine.activity.AddAddressMembersInjector;

public final class DaggerAddAddressComponent implements AddAddressComponent {
  private javax.inject.Provider<ApiModel> apiModelProvider;

  private javax.inject.Provider<GraphicBase> repositoryProvider;

  private javax.inject.Provider<GraphicPresenter> presenterProvider;

  private dagger.MembersInjector<AddAddressActivity> addAddressActivityMembersInjector;

  private DaggerAddAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters: each factory captures the provider assigned just before it, so these
    // assignments cannot be reordered.
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);
    this.repositoryProvider =
        AddAddressRepositoryFactory.create(builder.addressModule, apiModelProvider);
    this.presenterProvider =
        AddAddressPresenterFactory.create(builder.addressModule, repositoryProvider);
    this.addAddressActivityMembersInjector =
        AddAddressMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AddAddressActivity activity) {
    // Delegates to the injector built in initialize, which was created from presenterProvider.
    addAddressActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddAddressModule addressModule;

    private AppComponent appComponent;

    private Builder() {}

    public AddAddressComponent build() {
      // Both the module and the app component are required, since neither has a default; a missing
      // one throws IllegalStateException naming its class.
      if (addressModule == null) {
        throw new IllegalStateException(AddAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAddressComponent(this);
    }

    public Builder addressModule(AddAddressModule addressModule) {
      this.addressModule = dagger.internal.Preconditions.checkNotNull(addressModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts this package's AppComponent to a Provider; every get() calls getApiModel again, which
   * with DaggerAppComponent returns its one cached instance.
   */
  private static class ApiModelProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    @Override
    public Object get() {
      return getApiModel();
    }

    ApiModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public ApiModel getApiModel() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
