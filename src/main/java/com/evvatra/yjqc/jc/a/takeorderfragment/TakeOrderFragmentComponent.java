/*
 * Builds the injection graph for a TakeOrderFragment. The Builder takes a TakeOrderFragmentModule
 * and the parent AppComponent. initialize connects an ApiModel provider to FragmentModelFactory,
 * that factory to FragmentPresenterFactory, and that factory to the fragment's members injector,
 * which injectFragment invokes. Since no provider caches, every presenter request builds a new
 * WalletModel and WalletPresenter from the same module.
 */
package com.evvatra.yjqc.jc.a.takeorderfragment;

import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.evvatra.yjqc.ui.mall.fragment.TakeOrderFragment;
import javax.inject.Provider;

public final class TakeOrderFragmentComponent implements TakeOrderFragmentInjector {
    /**
     * Calls the parent component's getApiModel on each get() rather than keeping a reference.
     */
    private Provider<ApiModel> appProvider;

    private Provider<WalletModel> orderModelProvider;

    private Provider<WalletPresenter> orderPresenterProvider;

    private dagger.MembersInjector<TakeOrderFragment> fragmentInjector;

    /**
     * Reached only via Builder.build, once the module and parent component are both known to be
     * set.
     */
    private TakeOrderFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Each factory takes the provider from the previous line, so reordering these lines would
        // pass a null provider that breaks on the first get().
        this.appProvider =
                new AppComponentProvider(builder.parentComponent);

        this.orderModelProvider = FragmentModelFactory.create(builder.module, appProvider);
        this.orderPresenterProvider = FragmentPresenterFactory.create(builder.module, orderModelProvider);

        this.fragmentInjector =
                com.evvatra.yjqc.ui.mall.fragment.TakeOrderFragmentMembersInjector.create(orderPresenterProvider);
    }

    @Override
    public void injectFragment(TakeOrderFragment fragment) {
        // Runs the members injector set up in initialize, which draws on the presenter provider
        // chain.
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private TakeOrderFragmentModule module;

        private AppComponent parentComponent;

        private Builder() {
        }

        /**
         * Fails with an IllegalStateException naming the missing module or parent component class.
         * Null arguments are already rejected earlier by the setters through checkNotNull.
         */
        public TakeOrderFragmentInjector build() {
            if (module == null) {
                throw new IllegalStateException(TakeOrderFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TakeOrderFragmentComponent(this);
        }

        public Builder setModule(TakeOrderFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setParentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }
    }

    /**
     * Wraps the parent component's getApiModel as a Provider and throws a NullPointerException if
     * that method returns null.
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
