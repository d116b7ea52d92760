/*
 * Single entry point a built component offers for filling an AppointUploadOrderActivity.
 */
package com.evvatra.yjqc.jc.appointupload;

import com.evvatra.yjqc.ui.mall.activity.AppointUploadOrderActivity;

public interface AppointUploadOrderInjector {

    void inject(AppointUploadOrderActivity baseActivity);
}
