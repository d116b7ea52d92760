/*
 * Built by the fragment component's Builder; callers depend only on this.
 */
package com.evvatra.yjqc.jc.a.takeorderfragment;

import com.evvatra.yjqc.ui.mall.fragment.TakeOrderFragment;

public interface TakeOrderFragmentInjector {
    void injectFragment(TakeOrderFragment fragment);
}
