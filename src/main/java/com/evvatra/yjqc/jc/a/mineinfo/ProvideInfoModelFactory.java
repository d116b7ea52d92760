/*
 * Supplies AddressContext objects for the MineInfo chain. Each get pulls an ApiModel from the
 * upstream provider, gives it to MineInfoModule.provideModel and returns the new AddressContext.
 */
package com.evvatra.yjqc.jc.a.mineinfo;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.address.AddressContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideInfoModelFactory implements Factory<AddressContext> {

    private final MineInfoModule module;

    private final Provider<ApiModel> appService;

    public ProvideInfoModelFactory(MineInfoModule module, Provider<ApiModel> appService) {
        assert module != null;
        this.module = module;
        assert appService != null;
        this.appService = appService;
    }

    @Override
    public AddressContext get() {
        // A null from the module fails here with a NullPointerException, not later inside the
        // presenter. The constructor asserts only run when assertions are enabled.
        return Preconditions.checkNotNull(
                module.provideModel(appService.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddressContext> create(
            MineInfoModule module, Provider<ApiModel> appService) {
        return new ProvideInfoModelFactory(module, appService);
    }
}
