/*
 * Declares the single injection entry point for LocationActivity.
 */
package com.evvatra.yjqc.jc.injection;

import com.evvatra.yjqc.ui.publish.LocationActivity;

/**
 * 发表界面地址选择 Activity 注入器
 * */

public interface LocationComponent {

    void inject(LocationActivity activity);
}
