package com.evvatra.yjqc.jc.changepassword;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.share.ShareBasePresenter;
import com.evvatra.yjqc.jc.b.share.SharePresenter;
import com.evvatra.yjqc.ui.setting.ChangePasswordActivity;

/**
 * Keeps the activity for its whole lifetime and gives it to every SharePresenter built
 * here, so one module serves one activity.
 */
public class ChangePasswordModule {

    private ChangePasswordActivity activity;

    public ChangePasswordModule(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public SharePresenter provideInteractor(ShareBasePresenter presenter) {
        return new SharePresenter(activity, presenter);
    }

    /**
     * Builds a new ShareBasePresenter on each call; nothing here caches it.
     */
    public ShareBasePresenter providePresenter(ApiModel apiModel) {
        return new ShareBasePresenter(apiModel);
    }
}
