/*
 * Declares the single call that fills an AddressListActivity's injected fields.
 */
package com.evvatra.yjqc.jc.addresslist;

import com.evvatra.yjqc.ui.mine.activity.AddressListActivity;

public interface AddressListInjector {

    void inject(AddressListActivity addressListActivity);
}
