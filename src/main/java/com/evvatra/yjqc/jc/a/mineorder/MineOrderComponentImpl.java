/*
 * Builds the dependency chain for MineOrderActivity from a MineOrderModule and an AppComponent.
 * The app's ApiModel goes into an OrderContext, the OrderContext goes into an OrderPresenter, and
 * the members injector hands that presenter to the activity. The providers are linked once during
 * construction, and inject only reuses them. The builder refuses to build unless both inputs have
 * been set.
 */
package com.evvatra.yjqc.jc.a.mineorder;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.order.OrderContext;
import com.evvatra.yjqc.jc.order.OrderPresenter;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivityInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MineOrderComponentImpl implements MineOrderInjector {
    private Provider<ApiModel> appService;

    private Provider<OrderContext> modelProvider;

    private Provider<OrderPresenter> presenterProvider;

    private MembersInjector<MineOrderActivity> mineOrderActivityMembersInjector;

    /**
     * Reached only from build, after both the module and the AppComponent have been checked for
     * null.
     */
    private MineOrderComponentImpl(MineOrderComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static MineOrderComponentBuilder builder() {
        return new MineOrderComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MineOrderComponentBuilder builder) {
        // Each provider feeds the next one, so these four assignments must stay in this order, or
        // a factory would receive a null provider.
        this.appService = new AppComponentProvider(builder.appDependencies);
        this.modelProvider = ProvideOrderModelFactory.create(builder.mineOrderModule, appService);
        // The model and presenter factories use the same module, so the presenter is built with
        // the activity that module wraps.
        this.presenterProvider = ProvideOrderPresenterFactory.create(builder.mineOrderModule, modelProvider);
        this.mineOrderActivityMembersInjector = MineOrderActivityInjector.create(presenterProvider);
    }

    @Override
    public void inject(MineOrderActivity activity) {
        mineOrderActivityMembersInjector.injectMembers(activity);
    }

    // Exposes the app component's ApiModel as a provider.
    private static class AppComponentProvider implements Provider<ApiModel> {
        private final AppComponent appDependencies;

        AppComponentProvider(AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public ApiModel get() {
            // Calls getApiModel on every get, and rejects a null result with a
            // NullPointerException.
            return Preconditions.checkNotNull(appDependencies.getApiModel(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class MineOrderComponentBuilder {
        private MineOrderModule mineOrderModule;

        private AppComponent appDependencies;

        private MineOrderComponentBuilder() {}

        public MineOrderInjector build() {
            // When both inputs are missing, the module check runs first and decides the error
            // message.
            if (mineOrderModule == null) {
                throw new IllegalStateException(MineOrderModule.class.getCanonicalName() + " must be set");
            }
            if (appDependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MineOrderComponentImpl(this);
        }

        public MineOrderComponentBuilder module(MineOrderModule module) {
            // Null is rejected as soon as it is set, and a second call overwrites the first
            // module.
            this.mineOrderModule = Preconditions.checkNotNull(module);
            return this;
        }

        public MineOrderComponentBuilder appDependencies(AppComponent appDependencies) {
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }
    }
}
