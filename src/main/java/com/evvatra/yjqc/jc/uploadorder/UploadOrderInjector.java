package com.evvatra.yjqc.jc.uploadorder;

import com.evvatra.yjqc.ui.mall.activity.UploadOrderActivity;

/**
 * Declares the single call that fills an UploadOrderActivity's injected fields.
 */
public interface UploadOrderInjector {

    void inject(UploadOrderActivity uploadOrderActivity);
}
