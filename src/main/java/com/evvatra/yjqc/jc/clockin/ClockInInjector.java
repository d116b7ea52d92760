/*
 * Single entry point a built component offers for filling a ClockInActivity.
 */
package com.evvatra.yjqc.jc.clockin;

import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;

public interface ClockInInjector {

    void inject(ClockInActivity baseActivity);
}
