/*
 * Builds the injection graph for a SetPersonalSexActivity. The Builder collects a SexSettingModule
 * and the parent AppComponent. initialize chains an ApiModel provider into SexModelFactory, that
 * factory into SexPresenterFactory, and that factory into the activity's members injector.
 * injectActivity then runs the injector. None of these providers caches, so every presenter
 * request builds a new GenderModel and GenderPresenter from the same module.
 */
package com.evvatra.yjqc.jc.a.sexsetting;

import dagger.internal.Preconditions;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.gender.GenderModel;
import com.evvatra.yjqc.jc.b.gender.GenderPresenter;
import com.evvatra.yjqc.ui.setting.SetPersonalSexActivity;
import javax.inject.Provider;

public final class SexSettingComponent implements SexSettingInjector {
    /**
     * Asks the parent component for the ApiModel on each get() rather than holding one itself.
     */
    private Provider<ApiModel> appProvider;

    private Provider<GenderModel> sexModelProvider;

    private Provider<GenderPresenter> sexPresenterProvider;

    private dagger.MembersInjector<SetPersonalSexActivity> activityInjector;

    private SexSettingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The order matters: each factory below takes the provider built on the line before it, so
        // reordering would give a factory a null provider that fails only when it is first used.
        this.appProvider =
                new AppComponentProvider(builder.parentComponent);

        this.sexModelProvider = SexModelFactory.create(builder.module, appProvider);
        this.sexPresenterProvider = SexPresenterFactory.create(builder.module, sexModelProvider);

        this.activityInjector =
                com.evvatra.yjqc.ui.setting.SetPersonalSexActivity_MembersInjector.create(sexPresenterProvider);
    }

    @Override
    public void injectActivity(SetPersonalSexActivity activity) {
        activityInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SexSettingModule module;

        private AppComponent parentComponent;

        private Builder() {
        }

        /**
         * Both parts are required. A missing one fails here with an IllegalStateException that
         * names its class, while a null argument was already rejected by its setter.
         */
        public SexSettingInjector build() {
            if (module == null) {
                throw new IllegalStateException(SexSettingModule.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SexSettingComponent(this);
        }

        public Builder setModule(SexSettingModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setParentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }
    }

    /**
     * Makes the parent component's getApiModel usable as a Provider and throws a
     * NullPointerException if that method returns null.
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
