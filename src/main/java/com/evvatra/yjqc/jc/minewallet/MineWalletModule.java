/*
 * Supplies a UserInfoContext built on an ApiModel, and a UserInfoPresenter that combines that
 * context with the stored activity.
 */
package com.evvatra.yjqc.jc.minewallet;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.userinfo.UserInfoContext;
import com.evvatra.yjqc.jc.userinfo.UserInfoPresenter;
import com.evvatra.yjqc.ui.mine.activity.MineWalletActivity;

/**
 * 我的钱包Module
 */
public class MineWalletModule {

    /**
     * Each UserInfoPresenter from providePresenter receives this activity, whichever activity is
     * injected.
     */
    private MineWalletActivity activity;

    public MineWalletModule(MineWalletActivity activity) {
        this.activity = activity;
    }

    public UserInfoPresenter providePresenter(UserInfoContext model) {
        return new UserInfoPresenter(activity, model);
    }

    public UserInfoContext provideUserInfoContext(ApiModel apiModel) {
        return new UserInfoContext(apiModel);
    }
}
