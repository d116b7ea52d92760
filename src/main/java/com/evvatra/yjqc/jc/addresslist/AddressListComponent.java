/*
 * Collects an AddressListModule and an AppComponent through the builder, and build() checks that
 * both were set before it constructs the component. initialize then chains the providers in a
 * fixed order, and inject hands the activity to the injector created last. Callers must set both
 * inputs, call build(), and only then call inject on the result.
 */
package com.evvatra.yjqc.jc.addresslist;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.mvp.record.RecordBasePresenter;
import com.evvatra.yjqc.jc.mvp.record.RecordPresenter;
import com.evvatra.yjqc.ui.mine.activity.AddressListActivity;
import com.evvatra.yjqc.ui.mine.activity.AddressListMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires ApiModel from AppComponent into RecordBasePresenter, then RecordPresenter, then
 * AddressListActivity. Nothing is cached, so every inject call builds new objects.
 */
public final class AddressListComponent implements AddressListInjector {
    /**
     * Assigned last in initialize and the only field inject reads; the three providers below reach
     * the activity only through it.
     */
    private MembersInjector<AddressListActivity> injector;
    private Provider<RecordBasePresenter> addressModelProvider;
    private Provider<RecordPresenter> addressPresenterProvider;
    private Provider<ApiModel> appContextProvider;

    /**
     * Private, so the only way in is builder().build(), which has already rejected a missing
     * module or AppComponent.
     */
    private AddressListComponent(AddressListComponent.AddressListComponentBuilder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static AddressListComponent.AddressListComponentBuilder builder() {
        return new AddressListComponent.AddressListComponentBuilder();
    }

    private void initialize(final AddressListComponent.AddressListComponentBuilder builder) {
        // Order matters: each create call takes the provider assigned on the line before it, so
        // moving a line would hand a null provider to the next factory.
        this.appContextProvider = new AddressListComponent.AddressListAppContextProvider(builder.appComponent);
        this.addressModelProvider = AddressModelFactory.create(builder.module, this.appContextProvider);
        this.addressPresenterProvider = AddressPresenterFactory.create(builder.module, this.addressModelProvider);
        this.injector = AddressListMembersInjector.create(this.addressPresenterProvider);
    }

    /**
     * Needs a component from build(). Each call creates a new RecordBasePresenter and RecordPresenter.
     */
    public void inject(AddressListActivity addressListActivity) {
        this.injector.injectMembers(addressListActivity);
    }

    /**
     * Calls getApiModel() on the parent on every get() instead of keeping one ApiModel;
     * checkNotNull turns a null from the parent into a NullPointerException carrying the message
     * below.
     */
    private static class AddressListAppContextProvider implements Provider<ApiModel> {
        private final AppComponent parentComponent;

        AddressListAppContextProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        public ApiModel get() {
            return Preconditions.checkNotNull(this.parentComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class AddressListComponentBuilder {
        private AddressListModule module;
        private AppComponent appComponent;

        private AddressListComponentBuilder() {
        }

        /**
         * The module is checked first, so if neither input was set the exception names
         * AddressListModule; the return type is the interface, so callers see only inject.
         */
        public AddressListInjector build() {
            if (this.module == null) {
                throw new IllegalStateException(AddressListModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new AddressListComponent(this);
            }
        }

        /**
         * A null argument throws at once through checkNotNull, so build() only catches a setter
         * that was never called.
         */
        public AddressListComponent.AddressListComponentBuilder setModule(AddressListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AddressListComponent.AddressListComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
