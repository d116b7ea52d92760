package com.evvatra.yjqc.jc.di.list;

import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragment;

/**
 * Injects the ListPresenter into IntegralMallFragment.
 */
public interface ListComponent {

    /**
     * Fills the given IntegralMallFragment's injected members from a built component.
     */
    void inject(IntegralMallFragment target);
}
