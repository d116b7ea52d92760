/*
 * Declares the one call that fills the message list activity's injected members.
 */
package com.evvatra.yjqc.jc.msglist;

import com.evvatra.yjqc.ui.mine.activity.MsgListActivity;

public interface MsgListInjector {

    void inject(MsgListActivity activity);
}
