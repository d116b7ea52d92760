/*
 * Declares the single injection entry point for MallClassifyFragment.
 */
package com.evvatra.yjqc.jc.mallclassify;

import com.evvatra.yjqc.ui.mall.fragment.MallClassifyFragment;

public interface MallClassifyComponent {
    void inject(MallClassifyFragment fragment);
}
