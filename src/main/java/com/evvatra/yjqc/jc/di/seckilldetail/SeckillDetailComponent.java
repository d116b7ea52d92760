package com.evvatra.yjqc.jc.di.seckilldetail;

import com.evvatra.yjqc.ui.seckill.SeckillDetailActivity;

/**
 * Injects the WalletPresenter into SeckillDetailActivity.
 */
public interface SeckillDetailComponent {

    /**
     * Fills the given SeckillDetailActivity's injected members from a built component.
     */
    void inject(SeckillDetailActivity target);
}
