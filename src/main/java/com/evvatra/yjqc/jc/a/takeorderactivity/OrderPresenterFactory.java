package com.evvatra.yjqc.jc.a.takeorderactivity;

import a.a.b_2;
import a.a.c_2;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import javax.a.a_2;

/**
 * Each b() call pulls a model from the provider and builds a new presenter. With OrderModelFactory
 * as the provider, every presenter gets its own WalletModel.
 */
public final class OrderPresenterFactory implements a.a.b_2 {
    private final TakeOrderActivityModule module;
    private final a_2<WalletModel> provider;

    @Override
    public Object b() {
        return createPresenter();
    }

    public OrderPresenterFactory(TakeOrderActivityModule module, a_2<WalletModel> provider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // and fails on first use.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public WalletPresenter createPresenter() {
        return c_2.a(module.providePresenter(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<WalletPresenter> create(TakeOrderActivityModule module, a_2<WalletModel> provider) {
        return new OrderPresenterFactory(module, provider);
    }
}
