/*
 * The single method through which MineInfoActivity gets its dependencies filled in.
 */
package com.evvatra.yjqc.jc.a.mineinfo;

import com.evvatra.yjqc.ui.mine.activity.MineInfoActivity;

public interface MineInfoInjector {
    void inject(MineInfoActivity activity);
}
