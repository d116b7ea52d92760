/*
 * Returned by Builder.build, so callers inject without seeing the component class.
 */
package com.evvatra.yjqc.jc.a.sexsetting;

import com.evvatra.yjqc.ui.setting.SetPersonalSexActivity;

public interface SexSettingInjector {
    void injectActivity(SetPersonalSexActivity activity);
}
