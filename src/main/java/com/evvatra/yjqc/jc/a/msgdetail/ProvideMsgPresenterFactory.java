/*
 * Supplies DetailPresenter objects by asking the model provider for a DetailPresenterBase and
 * giving it to MsgDetailModule.providePresenter. With ProvideMsgModelFactory upstream, as the
 * component sets it up, every presenter receives its own newly built DetailPresenterBase.
 */
package com.evvatra.yjqc.jc.a.msgdetail;

import com.evvatra.yjqc.jc.mvp.detail.DetailPresenter;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenterBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMsgPresenterFactory implements Factory<DetailPresenter> {

    private final MsgDetailModule module;

    private final Provider<DetailPresenterBase> modelProvider;

    public ProvideMsgPresenterFactory(
            MsgDetailModule module, Provider<DetailPresenterBase> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public DetailPresenter get() {
        // The model is fetched again on each call, so failures in the ApiModel or
        // DetailPresenterBase steps appear here. A null presenter raises a NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DetailPresenter> create(
            MsgDetailModule module, Provider<DetailPresenterBase> modelProvider) {
        return new ProvideMsgPresenterFactory(module, modelProvider);
    }
}
