/*
 * Wires MsgDetailActivity to a DetailPresenter. The builder takes a MsgDetailModule and an
 * AppComponent, and initialization chains providers so that the app's ApiModel builds a
 * DetailPresenterBase, which builds a DetailPresenter, which the members injector assigns to the
 * activity. The chain is built once and stored, and inject simply runs it against the given
 * activity. Leaving out either builder input makes build throw IllegalStateException.
 */
package com.evvatra.yjqc.jc.a.msgdetail;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenter;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenterBase;
import com.evvatra.yjqc.ui.mine.activity.MsgDetailActivity;
import com.evvatra.yjqc.ui.mine.activity.MsgDetailActivityInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MsgDetailComponentImpl implements MsgDetailInjector {
    private Provider<ApiModel> appService;

    private Provider<DetailPresenterBase> modelProvider;

    private Provider<DetailPresenter> presenterProvider;

    private MembersInjector<MsgDetailActivity> msgDetailActivityMembersInjector;

    /**
     * Only build calls this, and build has already confirmed that neither input is null.
     */
    private MsgDetailComponentImpl(MsgDetailComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static MsgDetailComponentBuilder builder() {
        return new MsgDetailComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(MsgDetailComponentBuilder builder) {
        // Each provider is an argument to the next factory, so reordering these lines would pass a
        // null provider along the chain.
        this.appService = new AppComponentProvider(builder.appDependencies);
        // Both factories receive the same MsgDetailModule, so the presenter is bound to that
        // module's activity.
        this.modelProvider = ProvideMsgModelFactory.create(builder.msgDetailModule, appService);
        this.presenterProvider =
                ProvideMsgPresenterFactory.create(builder.msgDetailModule, modelProvider);
        this.msgDetailActivityMembersInjector =
                MsgDetailActivityInjector.create(presenterProvider);
    }

    @Override
    public void inject(MsgDetailActivity activity) {
        msgDetailActivityMembersInjector.injectMembers(activity);
    }

    // Exposes the app component's ApiModel as a provider.
    private static class AppComponentProvider implements Provider<ApiModel> {
        private final AppComponent appDependencies;

        AppComponentProvider(AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public ApiModel get() {
            // Queries the AppComponent on every get, and turns a null ApiModel into a
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                    appDependencies.getApiModel(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class MsgDetailComponentBuilder {
        private MsgDetailModule msgDetailModule;

        private AppComponent appDependencies;

        private MsgDetailComponentBuilder() {}

        public MsgDetailInjector build() {
            // The module is checked before the AppComponent, so with both missing the exception
            // names MsgDetailModule.
            if (msgDetailModule == null) {
                throw new IllegalStateException(
                        MsgDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appDependencies == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MsgDetailComponentImpl(this);
        }

        public MsgDetailComponentBuilder module(MsgDetailModule module) {
            // Rejects null right away with a NullPointerException, and a repeated call replaces
            // the stored module.
            this.msgDetailModule = Preconditions.checkNotNull(module);
            return this;
        }

        public MsgDetailComponentBuilder appDependencies(AppComponent appDependencies) {
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }
    }
}
