package com.evvatra.yjqc.jc.changepassword;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.presenter.password.ChangePasswordBasePresenter;
import com.evvatra.yjqc.jc.presenter.password.ChangePasswordPresenter;
import com.evvatra.yjqc.ui.setting.ChangePasswordActivity;

/**
 * Keeps the activity for its whole lifetime and gives it to every ChangePasswordPresenter built
 * here, so one module serves one activity.
 */
public class ChangePasswordModule {

    private ChangePasswordActivity activity;

    public ChangePasswordModule(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public ChangePasswordPresenter provideInteractor(ChangePasswordBasePresenter presenter) {
        return new ChangePasswordPresenter(activity, presenter);
    }

    /**
     * Builds a new ChangePasswordBasePresenter on each call; nothing here caches it.
     */
    public ChangePasswordBasePresenter providePresenter(ApiModel apiModel) {
        return new ChangePasswordBasePresenter(apiModel);
    }
}
