/*
 * Builds the object graph for LocationActivity. A builder collects a LocationModule and an
 * AppComponent. The component then chains providers: the ApiModel from AppComponent feeds a
 * MapModel, the MapModel feeds a MapPresenter, and the members injector takes that presenter. None
 * of these providers caches its result, so each request creates a new model and presenter. Call
 * build before inject.
 */
package com.evvatra.yjqc.jc.injection;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.map.MapModel;
import com.evvatra.yjqc.jc.b.map.MapPresenter;
import com.evvatra.yjqc.ui.publish.LocationActivity;
import com.evvatra.yjqc.ui.publish.LocationMembersInjector;
import javax.inject.Provider;

public final class DaggerLocationComponent implements LocationComponent {
  private MembersInjector<LocationActivity> injector;

  private Provider<ApiModel> appProvider;

  private Provider<MapModel> modelProvider;

  private Provider<MapPresenter> presenterProvider;

  /**
   * Only build reaches this constructor, and it does so after checking that both builder fields
   * are non-null.
   */
  private DaggerLocationComponent(LocationComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LocationComponentBuilder builder() {
    return new LocationComponentBuilder();
  }

  /**
   * Order matters here because each provider wraps the one created just before it. Swapping two
   * steps would pass a still-null provider down the chain.
   */
  private void initialize(final LocationComponentBuilder builder) {

    this.appProvider =
        new LocationAppScopeProvider(builder.appComponent);

    this.modelProvider =
        LocationModelFactory.create(builder.locationModule, appProvider);

    this.presenterProvider =
        LocationPresenterFactory.create(builder.locationModule, modelProvider);

    // The injector is built from presenterProvider alone, so the presenter chain is the only
    // binding it receives.
    this.injector =
        LocationMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(LocationActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class LocationComponentBuilder {
    private LocationModule locationModule;

    private AppComponent appComponent;

    private LocationComponentBuilder() {}

    /**
     * Throws IllegalStateException with the missing type's canonical name. The module is checked
     * first, so when both are missing only the module is reported. Each call makes a new component
     * from the builder's current fields.
     */
    public LocationComponent build() {
      if (locationModule == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public LocationComponentBuilder locationModule(LocationModule locationModule) {
      // A null argument fails here with NullPointerException, so build's null check only catches a
      // setter that was never called.
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public LocationComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LocationAppScopeProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    LocationAppScopeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // Asks AppComponent on every call and keeps nothing. A null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
