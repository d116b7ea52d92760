/*
 * Declares the single call that fills a MineWalletActivity's injected fields.
 */
package com.evvatra.yjqc.jc.minewallet;

import com.evvatra.yjqc.ui.mine.activity.MineWalletActivity;

/**
 * 我的钱包Component
 */
public interface MineWalletInjector {

    void inject(MineWalletActivity mineWalletActivity);
}
