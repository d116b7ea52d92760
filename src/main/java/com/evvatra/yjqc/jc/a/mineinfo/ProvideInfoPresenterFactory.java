/*
 * Supplies AddressPresenter objects by taking an AddressContext from the model provider and
 * passing it to MineInfoModule.providePresenter. When the model provider is a
 * ProvideInfoModelFactory, as the component wires it, each presenter gets its own fresh
 * AddressContext.
 */
package com.evvatra.yjqc.jc.a.mineinfo;

import com.evvatra.yjqc.jc.address.AddressContext;
import com.evvatra.yjqc.jc.address.AddressPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideInfoPresenterFactory implements Factory<AddressPresenter> {

    private final MineInfoModule module;

    private final Provider<AddressContext> modelProvider;

    public ProvideInfoPresenterFactory(
            MineInfoModule module, Provider<AddressContext> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public AddressPresenter get() {
        // The model is fetched on every call, so a failure in the ApiModel or AddressContext step
        // shows up here. A null presenter becomes a NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddressPresenter> create(
            MineInfoModule module, Provider<AddressContext> modelProvider) {
        return new ProvideInfoPresenterFactory(module, modelProvider);
    }
}
