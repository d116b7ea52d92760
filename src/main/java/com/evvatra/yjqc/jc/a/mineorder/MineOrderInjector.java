/*
 * The single method through which MineOrderActivity has its dependencies injected.
 */
package com.evvatra.yjqc.jc.a.mineorder;

import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;

public interface MineOrderInjector {
    void inject(MineOrderActivity activity);
}
