/*
 * Connects TakeOrderActivityModule.provideModel to a provider that TakeOrderActivityComponent
 * places between the parent ApiModel provider and OrderPresenterFactory. Each get() builds a new
 * WalletModel.
 */
package com.evvatra.yjqc.jc.a.takeorderactivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import javax.inject.Provider;

public final class OrderModelFactory implements dagger.internal.Factory {
    private final TakeOrderActivityModule module;
    private final Provider<ApiModel> provider;

    @Override
    public Object get() {
        return createModel();
    }

    public OrderModelFactory(TakeOrderActivityModule module, Provider<ApiModel> provider) {
        // Checked only when Java assertions are enabled; otherwise a null argument shows up on the
        // first createModel call.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public WalletModel createModel() {
        // A null result from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WalletModel> create(TakeOrderActivityModule module, Provider<ApiModel> provider) {
        return new OrderModelFactory(module, provider);
    }
}
