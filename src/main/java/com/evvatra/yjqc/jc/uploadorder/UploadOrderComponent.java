/*
 * Assembles the fields of an UploadOrderActivity from an AppComponent and an UploadOrderModule.
 * build() checks both inputs, and initialize chains the ApiModel lookup into OrderModelFactory,
 * which yields a ProfileModel. That feeds OrderPresenterFactory, which yields a ProfilePresenter,
 * and its provider goes to UploadOrderActivityMembersInjector. Both inputs must be set before
 * build(), and inject needs the built component.
 */
package com.evvatra.yjqc.jc.uploadorder;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.profile.ProfileModel;
import com.evvatra.yjqc.jc.b.profile.ProfilePresenter;
import com.evvatra.yjqc.ui.mall.activity.UploadOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.UploadOrderActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UploadOrderComponent implements UploadOrderInjector {
    /**
     * Assigned last in initialize and the only field inject reads.
     */
    private MembersInjector<UploadOrderActivity> injector;
    private Provider<ApiModel> appContextProvider;
    private Provider<ProfileModel> orderModelProvider;
    private Provider<ProfilePresenter> orderPresenterProvider;

    /**
     * Private, so instances come only from builder().build() after both inputs were checked.
     */
    private UploadOrderComponent(UploadOrderComponent.UploadOrderComponentBuilder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static UploadOrderComponent.UploadOrderComponentBuilder builder() {
        return new UploadOrderComponent.UploadOrderComponentBuilder();
    }

    private void initialize(final UploadOrderComponent.UploadOrderComponentBuilder builder) {
        // Each create call takes the provider set on the line above, so these four lines must keep
        // this order or a null provider reaches the next factory.
        this.appContextProvider = new UploadOrderComponent.UploadOrderAppContextProvider(builder.appComponent);
        this.orderModelProvider = OrderModelFactory.create(builder.module, this.appContextProvider);
        this.orderPresenterProvider = OrderPresenterFactory.create(builder.module, this.orderModelProvider);
        this.injector = UploadOrderActivityMembersInjector.create(this.orderPresenterProvider);
    }

    /**
     * Any presenter supplied here is tied to the activity held by UploadOrderModule rather than to
     * this argument.
     */
    public void inject(UploadOrderActivity uploadOrderActivity) {
        this.injector.injectMembers(uploadOrderActivity);
    }

    /**
     * Asks the parent for ApiModel on every get() instead of storing it; a null answer becomes a
     * NullPointerException with the message below.
     */
    private static class UploadOrderAppContextProvider implements Provider<ApiModel> {
        private final AppComponent parentComponent;

        UploadOrderAppContextProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        public ApiModel get() {
            return Preconditions.checkNotNull(this.parentComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class UploadOrderComponentBuilder {
        private UploadOrderModule module;
        private AppComponent appComponent;

        private UploadOrderComponentBuilder() {
        }

        /**
         * The module is checked before the AppComponent, so with both missing the message names
         * UploadOrderModule.
         */
        public UploadOrderInjector build() {
            if (this.module == null) {
                throw new IllegalStateException(UploadOrderModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new UploadOrderComponent(this);
            }
        }

        /**
         * A null argument fails here through checkNotNull, so build() catches only a setter that
         * was skipped.
         */
        public UploadOrderComponent.UploadOrderComponentBuilder setModule(UploadOrderModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public UploadOrderComponent.UploadOrderComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
