/*
 * Supplies the two objects the seckill detail screen needs: a WalletPresenterBase wrapping an
 * ApiModel, and a WalletPresenter pairing that model with the activity given at construction; the
 * two factories in this package call these methods.
 */
package com.evvatra.yjqc.jc.di.seckilldetail;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenter;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenterBase;
import com.evvatra.yjqc.ui.seckill.SeckillDetailActivity;

/**
 * Builds the WalletPresenter for one SeckillDetailActivity.
 */
public class SeckillDetailModule {

    /**
     * Every presenter built by this module is bound to this single activity instance.
     */
    private SeckillDetailActivity activity;

    public SeckillDetailModule(SeckillDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's SeckillDetailActivity.
     */
    public WalletPresenter providePresenter(WalletPresenterBase model) {
        return new WalletPresenter(activity, model);
    }

    /**
     * Each call wraps the given ApiModel in a new WalletPresenterBase; nothing is cached here.
     */
    public WalletPresenterBase provideModel(ApiModel apiModel) {
        return new WalletPresenterBase(apiModel);
    }
}
