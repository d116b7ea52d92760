/*
 * Holds the creation steps that SexModelFactory and SexPresenterFactory call, and each call
 * returns a new object.
 */
package com.evvatra.yjqc.jc.a.sexsetting;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.gender.GenderModel;
import com.evvatra.yjqc.jc.b.gender.GenderPresenter;
import com.evvatra.yjqc.ui.setting.SetPersonalSexActivity;

public class SexSettingModule {
    /**
     * Stored without a null check and passed to every presenter this module creates.
     */
    private SetPersonalSexActivity activity;

    public SexSettingModule(SetPersonalSexActivity activity) {
        this.activity = activity;
    }

    public GenderModel provideModel(ApiModel apiModel) {
        return new GenderModel(apiModel);
    }
    public GenderPresenter providePresenter(GenderModel sexModel) {
        return new GenderPresenter(activity, sexModel);
    }
}
