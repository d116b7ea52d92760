/*
 * Builds the object graph for MallClassifyFragment. A builder requires both a MallClassifyModule
 * and an AppComponent before it creates the component. Setup then links a provider chain: the
 * ApiModel from AppComponent goes into a ProfileModel, that model goes into a ProfilePresenter,
 * and the fragment's members injector receives the presenter provider. No link caches its result,
 * so every get along the chain builds new model and presenter objects. inject only works on a
 * component returned by build.
 */
package com.evvatra.yjqc.jc.mallclassify;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.profile3.ProfileModel;
import com.evvatra.yjqc.jc.b.profile3.ProfilePresenter;
import com.evvatra.yjqc.ui.mall.fragment.MallClassifyFragment;
import com.evvatra.yjqc.ui.mall.fragment.MallClassifyFragmentMembersInjector;
import javax.inject.Provider;

public final class DaggerMallClassifyComponent implements MallClassifyComponent {
  private MembersInjector<MallClassifyFragment> injector;

  private Provider<ApiModel> appProvider;

  private Provider<ProfileModel> modelProvider;

  private Provider<ProfilePresenter> presenterProvider;

  /**
   * Only build calls this constructor, after both module and appComponent were confirmed set.
   */
  private DaggerMallClassifyComponent(MallClassifyComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static MallClassifyComponentBuilder builder() {
    return new MallClassifyComponentBuilder();
  }

  /**
   * Each provider wraps the one made on the line before, so the steps must keep this order.
   * Reordering would hand a null provider to the next factory.
   */
  private void initialize(final MallClassifyComponentBuilder builder) {

    this.appProvider =
        new MallClassifyAppScopeProvider(builder.appComponent);

    // The same module instance serves both the model and the presenter factory.
    this.modelProvider =
        MallClassifyModelFactory.create(
            builder.mallClassifyModule, appProvider);

    this.presenterProvider =
        MallClassifyPresenterFactory.create(
            builder.mallClassifyModule, modelProvider);

    this.injector =
        MallClassifyFragmentMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(MallClassifyFragment fragment) {
    // Hands the fragment to the injector made in initialize, which is the only user of the
    // provider chain.
    injector.injectMembers(fragment);
  }

  public static final class MallClassifyComponentBuilder {
    private MallClassifyModule mallClassifyModule;

    private AppComponent appComponent;

    private MallClassifyComponentBuilder() {}

    /**
     * Fails with IllegalStateException naming the first missing piece, checking the module before
     * appComponent. Repeated calls each produce a separate component.
     */
    public MallClassifyComponent build() {
      if (mallClassifyModule == null) {
        throw new IllegalStateException(
            MallClassifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMallClassifyComponent(this);
    }

    public MallClassifyComponentBuilder mallClassifyModule(
            MallClassifyModule mallClassifyModule) {
      // Null is rejected here with NullPointerException, so build's checks only catch a setter
      // that was skipped.
      this.mallClassifyModule = Preconditions.checkNotNull(mallClassifyModule);
      return this;
    }

    public MallClassifyComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent into a Provider of ApiModel so the model factory can depend on a Provider.
   */
  private static class MallClassifyAppScopeProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    MallClassifyAppScopeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // Queries AppComponent each time without storing the result. A null return becomes a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
