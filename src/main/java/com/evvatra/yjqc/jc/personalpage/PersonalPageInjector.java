/*
 * Declares the one call that fills the personal page activity's injected members.
 */
package com.evvatra.yjqc.jc.personalpage;

import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;

public interface PersonalPageInjector {
    void inject(PersonalPageActivity activity);
}
