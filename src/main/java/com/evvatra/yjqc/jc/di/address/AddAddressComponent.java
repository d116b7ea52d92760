/*
 * Entry point that fills an AddAddressActivity's injected members.
 */
package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.ui.mine.activity.AddAddressActivity;

public interface AddAddressComponent {
    void inject(AddAddressActivity activity);
}
