/*
 * Builds the object graph for MallGoodDetailActivity. The builder requires a MallGoodDetailModule
 * and an AppComponent, and build refuses to create the component without them. Setup links
 * providers in sequence: the ApiModel from AppComponent feeds a FavoriteModel, the model feeds a
 * FavoritePresenter, and the activity's members injector is given the presenter provider. No step
 * caches, so every request along the chain creates a new model and presenter. inject depends on a
 * component produced by build.
 */
package com.evvatra.yjqc.jc.malldetail;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.favorite.FavoriteModel;
import com.evvatra.yjqc.jc.b.favorite.FavoritePresenter;
import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivity;
import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivityMembersInjector;
import javax.inject.Provider;

public final class DaggerMallGoodDetailComponent implements MallGoodDetailComponent {
  private MembersInjector<MallGoodDetailActivity> injector;

  private Provider<ApiModel> appProvider;

  private Provider<FavoriteModel> modelProvider;

  private Provider<FavoritePresenter> presenterProvider;

  /**
   * Only build reaches this constructor, after both required fields were verified non-null.
   */
  private DaggerMallGoodDetailComponent(MallGoodDetailComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static MallGoodDetailComponentBuilder builder() {
    return new MallGoodDetailComponentBuilder();
  }

  /**
   * Each provider is created from the one before it, so this order must hold. Moving a step
   * earlier would pass a null provider into a factory.
   */
  private void initialize(final MallGoodDetailComponentBuilder builder) {

    this.appProvider =
        new MallGoodDetailAppScopeProvider(builder.appComponent);

    // One module instance backs both the model factory and the presenter factory.
    this.modelProvider =
        MallGoodDetailModelFactory.create(
            builder.mallGoodDetailModule, appProvider);

    this.presenterProvider =
        MallGoodDetailPresenterFactory.create(
            builder.mallGoodDetailModule, modelProvider);

    this.injector =
        MallGoodDetailActivityMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(MallGoodDetailActivity activity) {
    // Forwards the activity to the injector set up in initialize, the only member that uses the
    // provider chain.
    injector.injectMembers(activity);
  }

  public static final class MallGoodDetailComponentBuilder {
    private MallGoodDetailModule mallGoodDetailModule;

    private AppComponent appComponent;

    private MallGoodDetailComponentBuilder() {}

    /**
     * Throws IllegalStateException naming the first unset piece, checking the module before
     * appComponent. Every call returns a separate component built from the builder's current
     * fields.
     */
    public MallGoodDetailComponent build() {
      if (mallGoodDetailModule == null) {
        throw new IllegalStateException(
                MallGoodDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMallGoodDetailComponent(this);
    }

    public MallGoodDetailComponentBuilder mallGoodDetailModule(
            MallGoodDetailModule mallGoodDetailModule) {
      // A null argument is rejected here with NullPointerException, so build's check only catches
      // a setter that was never called.
      this.mallGoodDetailModule = Preconditions.checkNotNull(mallGoodDetailModule);
      return this;
    }

    public MallGoodDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent as a Provider of ApiModel so the model factory can depend on a Provider.
   */
  private static class MallGoodDetailAppScopeProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    MallGoodDetailAppScopeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // Calls AppComponent on every get and keeps nothing. A null result throws
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
