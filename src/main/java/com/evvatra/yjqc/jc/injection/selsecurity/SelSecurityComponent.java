/*
 * Declares the one call that fills a SelSecurityActivity's injected members.
 */
package com.evvatra.yjqc.jc.injection.selsecurity;

import com.evvatra.yjqc.ui.setting.SelSecurityActivity;

public interface SelSecurityComponent {
    void inject(SelSecurityActivity view);
}
