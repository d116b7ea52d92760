/*
 * Supplies OrderContext objects. On each get it fetches an ApiModel from the upstream provider,
 * passes it to MineOrderModule.provideModel and returns the result.
 */
package com.evvatra.yjqc.jc.a.mineorder;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.order.OrderContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideOrderModelFactory implements Factory<OrderContext> {

    private final MineOrderModule module;

    private final Provider<ApiModel> appService;

    public ProvideOrderModelFactory(MineOrderModule module, Provider<ApiModel> appService) {
        assert module != null;
        this.module = module;
        assert appService != null;
        this.appService = appService;
    }

    @Override
    public OrderContext get() {
        // A null model from the module is turned into a NullPointerException here. The constructor
        // asserts only run when assertions are enabled.
        return Preconditions.checkNotNull(
                module.provideModel(appService.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderContext> create(MineOrderModule module, Provider<ApiModel> appService) {
        return new ProvideOrderModelFactory(module, appService);
    }
}
