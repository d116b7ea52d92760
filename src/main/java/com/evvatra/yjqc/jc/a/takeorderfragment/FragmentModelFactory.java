package com.evvatra.yjqc.jc.a.takeorderfragment;

import a.a.b_2;
import a.a.c_2;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import javax.a.a_2;

/**
 * Each b() call fetches an ApiModel from the provider and builds a new WalletModel through the
 * module.
 */
public final class FragmentModelFactory implements a.a.b_2 {
    private final TakeOrderFragmentModule module;
    private final a_2<ApiModel> provider;

    @Override
    public Object b() {
        return createModel();
    }

    public FragmentModelFactory(TakeOrderFragmentModule module, a_2<ApiModel> provider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // and fails on first use.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public WalletModel createModel() {
        return c_2.a(module.provideModel(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<WalletModel> create(TakeOrderFragmentModule module, a_2<ApiModel> provider) {
        return new FragmentModelFactory(module, provider);
    }
}
