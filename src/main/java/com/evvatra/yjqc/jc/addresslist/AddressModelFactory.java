/*
 * Turns AddressListModule.provideAddressModel into a Provider. Each get() pulls an ApiModel from
 * the given provider, hands it to the module and rejects a null result with a
 * NullPointerException. The factory keeps no instance between calls.
 */
package com.evvatra.yjqc.jc.addresslist;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.record.RecordBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 它使用Factory方法，生产Model
 * AddressModelFactory：通过AddressListModule类的provideAddressModel方法提供AddressModel
 * 这个类本身就是一个Provider类的具体实现
 */
public final class AddressModelFactory implements Factory<RecordBasePresenter> {
    private final AddressListModule module;

    private final Provider<ApiModel> appContextProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise a null argument is stored and
     * fails with a NullPointerException at the first get().
     */
    public AddressModelFactory(
            AddressListModule module, Provider<ApiModel> appContextProvider) {
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public RecordBasePresenter get() {
        return provideAddressModel();
    }

    public RecordBasePresenter provideAddressModel() {
        return Preconditions.checkNotNull(
                module.provideAddressModel(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry used by AddressListComponent.initialize; it does the same as the constructor.
     */
    public static Factory<RecordBasePresenter> create(
            AddressListModule module, Provider<ApiModel> appContextProvider) {
        return new AddressModelFactory(module, appContextProvider);
    }
}
