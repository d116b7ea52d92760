/*
 * Turns each get() into a new WalletPresenter by pulling a model from its provider. In
 * TakeOrderActivityComponent that provider is OrderModelFactory, so every presenter gets its own
 * WalletModel.
 */
package com.evvatra.yjqc.jc.a.takeorderactivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import javax.inject.Provider;

public final class OrderPresenterFactory implements dagger.internal.Factory {
    private final TakeOrderActivityModule module;
    private final Provider<WalletModel> provider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public OrderPresenterFactory(TakeOrderActivityModule module, Provider<WalletModel> provider) {
        // These asserts run only when assertions are enabled; otherwise a null argument fails at
        // createPresenter.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public WalletPresenter createPresenter() {
        // The model is fetched first and then handed to the module, and a null presenter throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WalletPresenter> create(TakeOrderActivityModule module, Provider<WalletModel> provider) {
        return new OrderPresenterFactory(module, provider);
    }
}
