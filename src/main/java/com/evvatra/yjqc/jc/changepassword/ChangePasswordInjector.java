/*
 * Single entry point a built component offers for filling a ChangePasswordActivity.
 */
package com.evvatra.yjqc.jc.changepassword;

import com.evvatra.yjqc.ui.setting.ChangePasswordActivity;

public interface ChangePasswordInjector {

    void inject(ChangePasswordActivity baseActivity);
}
