/*
 * Supplies the creation steps that OrderModelFactory and OrderPresenterFactory call, and each call
 * produces a new model or presenter.
 */
package com.evvatra.yjqc.jc.a.takeorderactivity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.wallet.WalletModel;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;

public class TakeOrderActivityModule {
    /**
     * Kept without a null check and given to every WalletPresenter this module builds.
     */
    private TakeOrderActivity activity;

    public TakeOrderActivityModule(TakeOrderActivity activity) {
        this.activity = activity;
    }

    public WalletModel provideModel(ApiModel appComponent) {
        return new WalletModel(appComponent);
    }
    public WalletPresenter providePresenter(WalletModel orderModel) {
        return new WalletPresenter(activity, orderModel);
    }
}
