/*
 * Assembles the fields of a MineWalletActivity from an AppComponent and a MineWalletModule.
 * build() checks that both are set, and initialize chains an ApiModel provider into
 * WalletModelFactory, which yields a UserInfoContext. That feeds WalletPresenterFactory, which
 * yields a UserInfoPresenter, and its provider goes to MineWalletActivityInjector. inject works
 * only on a component returned by build().
 */
package com.evvatra.yjqc.jc.minewallet;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.ui.mine.activity.MineWalletActivity;
import com.evvatra.yjqc.ui.mine.activity.MineWalletActivityInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MineWalletComponent implements MineWalletInjector {
    /**
     * Assigned last in initialize and the only field inject reads.
     */
    private MembersInjector<MineWalletActivity> injector;
    private Provider<com.evvatra.yjqc.jc.userinfo.UserInfoContext> walletModelProvider;
    private Provider<com.evvatra.yjqc.jc.userinfo.UserInfoPresenter> walletPresenterProvider;
    private Provider<ApiModel> appContextProvider;

    /**
     * Reachable only through builder().build(), after both inputs have passed the null checks.
     */
    private MineWalletComponent(MineWalletComponent.MineWalletComponentBuilder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static MineWalletComponent.MineWalletComponentBuilder builder() {
        return new MineWalletComponent.MineWalletComponentBuilder();
    }

    private void initialize(final MineWalletComponent.MineWalletComponentBuilder builder) {
        // Each line consumes the provider assigned just before it, so changing the order would
        // pass a null into the next create call.
        this.appContextProvider = new MineWalletComponent.MineWalletAppContextProvider(builder.appComponent);
        this.walletModelProvider = WalletModelFactory.create(builder.module, this.appContextProvider);
        this.walletPresenterProvider = WalletPresenterFactory.create(builder.module, this.walletModelProvider);
        this.injector = MineWalletActivityInjector.create(this.walletPresenterProvider);
    }

    /**
     * Any presenter supplied here is built with the activity held by MineWalletModule, not with
     * this argument.
     */
    public void inject(MineWalletActivity mineWalletActivity) {
        this.injector.injectMembers(mineWalletActivity);
    }

    /**
     * Looks up ApiModel from the parent on each get() rather than storing it; a null from
     * getApiModel() becomes a NullPointerException.
     */
    private static class MineWalletAppContextProvider implements Provider<ApiModel> {
        private final AppComponent parentComponent;

        MineWalletAppContextProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        public ApiModel get() {
            return Preconditions.checkNotNull(this.parentComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class MineWalletComponentBuilder {
        private MineWalletModule module;
        private AppComponent appComponent;

        private MineWalletComponentBuilder() {
        }

        /**
         * The module is checked first, so if neither input was set the message names
         * MineWalletModule.
         */
        public MineWalletInjector build() {
            if (this.module == null) {
                throw new IllegalStateException(MineWalletModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new MineWalletComponent(this);
            }
        }

        /**
         * A null argument throws immediately through checkNotNull, so build() only catches setters
         * that were never called.
         */
        public MineWalletComponent.MineWalletComponentBuilder setModule(MineWalletModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public MineWalletComponent.MineWalletComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
