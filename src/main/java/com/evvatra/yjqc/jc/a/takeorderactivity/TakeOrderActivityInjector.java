/*
 * Returned by the component Builder, so callers need only this interface.
 */
package com.evvatra.yjqc.jc.a.takeorderactivity;

import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;

public interface TakeOrderActivityInjector {
    void injectActivity(TakeOrderActivity activity);
}
