/*
 * Provides the creation steps that FragmentModelFactory and FragmentPresenterFactory invoke, and
 * each invocation returns a new model or presenter.
 */
package com.evvatra.yjqc.jc.a.takeorderfragment;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.evvatra.yjqc.ui.mall.fragment.TakeOrderFragment;

public class TakeOrderFragmentModule {
    /**
     * Stored without a null check and passed into every WalletPresenter this module creates.
     */
    private TakeOrderFragment fragment;

    public TakeOrderFragmentModule(TakeOrderFragment fragment) {
        this.fragment = fragment;
    }

    public WalletModel provideModel(ApiModel appComponent) {
        return new WalletModel(appComponent);
    }
    public WalletPresenter providePresenter(WalletModel takeModel) {
        return new WalletPresenter(fragment, takeModel);
    }
}
