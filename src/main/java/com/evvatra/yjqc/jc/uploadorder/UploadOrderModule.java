/*
 * Supplies a ProfileModel built on an ApiModel, and a ProfilePresenter that pairs it with the
 * stored activity.
 */
package com.evvatra.yjqc.jc.uploadorder;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.profile.ProfileModel;
import com.evvatra.yjqc.jc.b.profile.ProfilePresenter;
import com.evvatra.yjqc.ui.mall.activity.UploadOrderActivity;

/**
 * 上传订单Module
 */
public class UploadOrderModule {

    /**
     * Every ProfilePresenter from providePresenter receives this activity, whichever activity is
     * later injected.
     */
    private UploadOrderActivity activity;

    public UploadOrderModule(UploadOrderActivity activity) {
        this.activity = activity;
    }

    public ProfilePresenter providePresenter(ProfileModel model) {
        return new ProfilePresenter(activity, model);
    }

    public ProfileModel provideOrderModel(ApiModel apiModel) {
        return new ProfileModel(apiModel);
    }
}
