/*
 * Declares the one entry point that fills a PersonalCircleFragment's injected members.
 */
package com.evvatra.yjqc.jc.personalcircle;

import com.evvatra.yjqc.ui.mine.fragment.PersonalCircleFragment;

public interface PersonalCircleComponent {
    void inject(PersonalCircleFragment fragment);
}
