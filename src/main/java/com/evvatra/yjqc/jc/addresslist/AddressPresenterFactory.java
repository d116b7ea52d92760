/*
 * Turns AddressListModule.providePresenter into a Provider. Each get() first asks the model
 * provider for a RecordBasePresenter; inside AddressListComponent that is an AddressModelFactory,
 * so the call runs its ApiModel lookup again. The model is then passed to the module, and a null
 * result is rejected.
 */
package com.evvatra.yjqc.jc.addresslist;

import com.evvatra.yjqc.jc.mvp.record.RecordBasePresenter;
import com.evvatra.yjqc.jc.mvp.record.RecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 它使用Factory方法，生产Presenter
 * AddressPresenterFactory：通过AddressListModule类的providePresenter方法提供AddressPresenter
 * 这个类本身就是一个Provider类的具体实现
 */
public final class AddressPresenterFactory implements Factory<RecordPresenter> {
    private final AddressListModule module;

    private final Provider<RecordBasePresenter> addressModelProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise a null argument is stored and
     * fails with a NullPointerException at the first get().
     */
    public AddressPresenterFactory(
            AddressListModule module, Provider<RecordBasePresenter> addressModelProvider) {
        assert module != null;
        this.module = module;
        assert addressModelProvider != null;
        this.addressModelProvider = addressModelProvider;
    }

    @Override
    public RecordPresenter get() {
        return providePresenter();
    }

    /**
     * The model is fetched before the module runs, so a failure in the model chain surfaces here
     * before any RecordPresenter exists.
     */
    public RecordPresenter providePresenter() {
        return Preconditions.checkNotNull(
                module.providePresenter(addressModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecordPresenter> create(
            AddressListModule module, Provider<RecordBasePresenter> addressModelProvider) {
        return new AddressPresenterFactory(module, addressModelProvider);
    }
}
