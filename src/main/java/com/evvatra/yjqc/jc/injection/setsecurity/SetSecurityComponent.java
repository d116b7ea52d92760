/*
 * Declares the one call that fills a SetSecurityActivity's injected members.
 */
package com.evvatra.yjqc.jc.injection.setsecurity;

import com.evvatra.yjqc.ui.setting.SetSecurityActivity;

public interface SetSecurityComponent {
    void inject(SetSecurityActivity view);
}
