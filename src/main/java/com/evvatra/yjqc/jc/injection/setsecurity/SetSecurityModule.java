/*
 * Builds the location objects for the SetSecurityActivity screen. providePresenter wraps an
 * ApiModel in a LocationModel, and provideLocationPresenter pairs a model with the activity given
 * at construction.
 */
package com.evvatra.yjqc.jc.injection.setsecurity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.location.LocationModel;
import com.evvatra.yjqc.jc.b.location.LocationPresenter;
import com.evvatra.yjqc.ui.setting.SetSecurityActivity;

public class SetSecurityModule {
    private SetSecurityActivity activity;
    public SetSecurityModule(SetSecurityActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new LocationModel on each call.
     */
    public LocationModel providePresenter(ApiModel appModel) {
        return new LocationModel(appModel);
    }

    /**
     * Every LocationPresenter this module builds shares the one activity stored in the module.
     */
    public LocationPresenter provideLocationPresenter(LocationModel presenter) {
        return new LocationPresenter(activity, presenter);
    }
}
