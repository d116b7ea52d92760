/*
 * The single method through which MsgDetailActivity receives its dependencies.
 */
package com.evvatra.yjqc.jc.a.msgdetail;

import com.evvatra.yjqc.ui.mine.activity.MsgDetailActivity;

public interface MsgDetailInjector {
    void inject(MsgDetailActivity activity);
}
