/*
 * Builds the injection graph for a TakeOrderActivity. The Builder gathers a
 * TakeOrderActivityModule and the parent AppComponent. initialize links an ApiModel provider to
 * OrderModelFactory, that factory to OrderPresenterFactory, and that factory to the activity's
 * members injector, which injectActivity runs. No provider here caches, so each presenter request
 * creates a fresh WalletModel and WalletPresenter through the one shared module.
 */
package com.evvatra.yjqc.jc.a.takeorderactivity;

import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import javax.inject.Provider;

public final class TakeOrderActivityComponent implements TakeOrderActivityInjector {
    /**
     * Fetches the ApiModel from the parent component on every get() instead of storing it.
     */
    private Provider<ApiModel> appProvider;

    private Provider<WalletModel> orderModelProvider;

    private Provider<WalletPresenter> orderPresenterProvider;

    private dagger.MembersInjector<TakeOrderActivity> activityInjector;

    /**
     * Reached only through Builder.build, after both required parts have been checked.
     */
    private TakeOrderActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Each factory below consumes the provider created on the line above it, so this order
        // must hold or a factory would receive a null provider and fail on its first get().
        this.appProvider =
                new AppComponentProvider(builder.parentComponent);

        this.orderModelProvider = OrderModelFactory.create(builder.module, appProvider);
        this.orderPresenterProvider = OrderPresenterFactory.create(builder.module, orderModelProvider);

        this.activityInjector =
                com.evvatra.yjqc.ui.mall.activity.TakeOrderActivityMembersInjector.create(orderPresenterProvider);
    }

    @Override
    public void injectActivity(TakeOrderActivity activity) {
        // Delegates entirely to the members injector wired in initialize, using the presenter
        // provider chain built there.
        activityInjector.injectMembers(activity);
    }

    public static final class Builder {
        private TakeOrderActivityModule module;

        private AppComponent parentComponent;

        private Builder() {
        }

        /**
         * A missing module or parent component fails here with an IllegalStateException naming the
         * class, while null values never get this far because the setters reject them.
         */
        public TakeOrderActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(TakeOrderActivityModule.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TakeOrderActivityComponent(this);
        }

        public Builder setModule(TakeOrderActivityModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setParentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }
    }

    /**
     * Exposes the parent component's getApiModel as a Provider and throws a NullPointerException
     * if that method returns null.
     */
    private static class AppComponentProvider implements Provider {
        private final AppComponent parentComponent;
        @Override
        public Object get() {
            return getAppComponent();
        }

        AppComponentProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        public ApiModel getAppComponent() {
            return Preconditions.checkNotNull(parentComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
