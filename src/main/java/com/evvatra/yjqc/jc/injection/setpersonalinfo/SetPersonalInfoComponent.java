/*
 * Declares the one call that fills a SetPersonalInfoActivity's injected members.
 */
package com.evvatra.yjqc.jc.injection.setpersonalinfo;

import com.evvatra.yjqc.ui.setting.SetPersonalInfoActivity;

public interface SetPersonalInfoComponent {
    void inject(SetPersonalInfoActivity view);
}
