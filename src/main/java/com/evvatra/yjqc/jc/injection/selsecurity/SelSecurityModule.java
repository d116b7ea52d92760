/*
 * Builds the security screen's objects. providePresenter wraps an ApiModel in a
 * SecurityPresenterBase, and provideSecurityPresenter pairs a base with the activity given at
 * construction.
 */
package com.evvatra.yjqc.jc.injection.selsecurity;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.security.SecurityPresenter;
import com.evvatra.yjqc.api2.module.security.SecurityPresenterBase;
import com.evvatra.yjqc.ui.setting.SelSecurityActivity;

public class SelSecurityModule {
    private SelSecurityActivity activity;
    public SelSecurityModule(SelSecurityActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new SecurityPresenterBase on each call.
     */
    public SecurityPresenterBase providePresenter(ApiModel appModel) {
        return new SecurityPresenterBase(appModel);
    }

    /**
     * Every SecurityPresenter this module builds shares the one activity stored in the module.
     */
    public SecurityPresenter provideSecurityPresenter(SecurityPresenterBase presenter) {
        return new SecurityPresenter(activity, presenter);
    }

}
