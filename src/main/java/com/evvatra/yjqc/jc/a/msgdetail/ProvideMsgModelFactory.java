/*
 * Supplies DetailPresenterBase objects for the message detail chain. Each get takes an ApiModel
 * from the upstream provider and hands it to MsgDetailModule.provideModel.
 */
package com.evvatra.yjqc.jc.a.msgdetail;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenterBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMsgModelFactory implements Factory<DetailPresenterBase> {

    private final MsgDetailModule module;

    private final Provider<ApiModel> appService;

    public ProvideMsgModelFactory(MsgDetailModule module, Provider<ApiModel> appService) {
        assert module != null;
        this.module = module;
        assert appService != null;
        this.appService = appService;
    }

    @Override
    public DetailPresenterBase get() {
        // A null result from the module is caught here as a NullPointerException. The constructor
        // asserts only check their arguments when assertions are enabled.
        return Preconditions.checkNotNull(
                module.provideModel(appService.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DetailPresenterBase> create(
            MsgDetailModule module, Provider<ApiModel> appService) {
        return new ProvideMsgModelFactory(module, appService);
    }
}
