/*
 * Builds the personal-info screen's address objects. providePresenter wraps an ApiModel in an
 * AddressPresenterBase, and provideAddressPresenter pairs a base with the activity given at
 * construction.
 */
package com.evvatra.yjqc.jc.injection.setpersonalinfo;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.address.AddressPresenter;
import com.evvatra.yjqc.api2.module.address.AddressPresenterBase;
import com.evvatra.yjqc.ui.setting.SetPersonalInfoActivity;

public class SetPersonalInfoModule {
    private SetPersonalInfoActivity activity;
    public SetPersonalInfoModule(SetPersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new AddressPresenterBase on each call.
     */
    public AddressPresenterBase providePresenter(ApiModel appModel) {
        return new AddressPresenterBase(appModel);
    }

    /**
     * Every AddressPresenter this module builds shares the one activity stored in the module.
     */
    public AddressPresenter provideAddressPresenter(AddressPresenterBase presenter) {
        return new AddressPresenter(activity, presenter);
    }
}
