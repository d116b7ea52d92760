/*
 * Connects MineInfoActivity to its presenter. A builder collects a MineInfoModule and an
 * AppComponent, and the component turns them into a chain of providers: the app's ApiModel feeds
 * an AddressContext, the AddressContext feeds an AddressPresenter, and the members injector places
 * that presenter into the activity. The chain is linked once, when the component is built, and
 * kept in fields, so inject only delegates to it. Both builder inputs are required, and build
 * throws IllegalStateException if either is missing.
 */
package com.evvatra.yjqc.jc.a.mineinfo;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.address.AddressContext;
import com.evvatra.yjqc.jc.address.AddressPresenter;
import com.evvatra.yjqc.ui.mine.activity.MineInfoActivity;
import com.evvatra.yjqc.ui.mine.activity.MineInfoActivityInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MineInfoComponentImpl implements MineInfoInjector {
    private Provider<ApiModel> appService;

    private Provider<AddressContext> modelProvider;

    private Provider<AddressPresenter> presenterProvider;

    private MembersInjector<MineInfoActivity> mineInfoActivityMembersInjector;

    /**
     * Private, so the only way in is through build, which has already rejected a missing module or
     * AppComponent.
     */
    private MineInfoComponentImpl(MineInfoComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static MineInfoComponentBuilder builder() {
        return new MineInfoComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MineInfoComponentBuilder builder) {
        // Order matters here because each provider is passed to the next factory, and assigning
        // them out of this order would hand a null provider downstream.
        this.appService = new AppComponentProvider(builder.appDependencies);
        // The model and presenter factories share one module instance, so the presenter is tied to
        // the activity that module holds.
        this.modelProvider = ProvideInfoModelFactory.create(builder.mineInfoModule, appService);
        this.presenterProvider =
                ProvideInfoPresenterFactory.create(
                        builder.mineInfoModule, modelProvider);
        this.mineInfoActivityMembersInjector = MineInfoActivityInjector.create(presenterProvider);
    }

    @Override
    public void inject(MineInfoActivity activity) {
        mineInfoActivityMembersInjector.injectMembers(activity);
    }

    // Exposes the app component's ApiModel as a provider.
    private static class AppComponentProvider implements Provider<ApiModel> {
        private final AppComponent appDependencies;

        AppComponentProvider(AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public ApiModel get() {
            // Asks the AppComponent again on every get, and turns a null ApiModel into a
            // NullPointerException instead of passing it on.
            return Preconditions.checkNotNull(appDependencies.getApiModel(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class MineInfoComponentBuilder {
        private MineInfoModule mineInfoModule;

        private AppComponent appDependencies;

        private MineInfoComponentBuilder() {}

        /**
         * The module is checked first, so when neither input is set the error names
         * MineInfoModule.
         */
        public MineInfoInjector build() {
            if (mineInfoModule == null) {
                throw new IllegalStateException(MineInfoModule.class.getCanonicalName() + " must be set");
            }
            if (appDependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MineInfoComponentImpl(this);
        }

        public MineInfoComponentBuilder module(MineInfoModule module) {
            // A null module is refused here with a NullPointerException, and calling this again
            // replaces the earlier module.
            this.mineInfoModule = Preconditions.checkNotNull(module);
            return this;
        }

        public MineInfoComponentBuilder appDependencies(AppComponent appDependencies) {
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }
    }
}
