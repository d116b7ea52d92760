/*
 * Supplies OrderPresenter objects by pulling an OrderContext from the model provider and handing
 * it to MineOrderModule.providePresenter. Wired to ProvideOrderModelFactory, as in the component,
 * each presenter gets a newly built OrderContext.
 */
package com.evvatra.yjqc.jc.a.mineorder;

import com.evvatra.yjqc.jc.order.OrderContext;
import com.evvatra.yjqc.jc.order.OrderPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideOrderPresenterFactory implements Factory<OrderPresenter> {

    private final MineOrderModule module;

    private final Provider<OrderContext> modelProvider;

    public ProvideOrderPresenterFactory(
            MineOrderModule module, Provider<OrderContext> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public OrderPresenter get() {
        // Because the model is requested on every call, errors from the ApiModel or OrderContext
        // steps surface here. A null presenter raises a NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderPresenter> create(
            MineOrderModule module, Provider<OrderContext> modelProvider) {
        return new ProvideOrderPresenterFactory(module, modelProvider);
    }
}
