/*
 * Keeps the MallClassifyFragment that presenters are bound to and creates ProfileModel and
 * ProfilePresenter objects. Both methods build a new object on every call.
 */
package com.evvatra.yjqc.jc.mallclassify;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.profile3.ProfileModel;
import com.evvatra.yjqc.jc.b.profile3.ProfilePresenter;
import com.evvatra.yjqc.ui.mall.fragment.MallClassifyFragment;

/**
 * 商城分类界面 Fragment Module类
 * */

public class MallClassifyModule {

    private MallClassifyFragment fragment;

    public MallClassifyModule(MallClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public ProfilePresenter providePresenter(ProfileModel model) {
        // The presenter receives the fragment given to this module's constructor, not whatever
        // fragment is later passed to inject.
        return new ProfilePresenter(fragment, model);
    }

    public ProfileModel provideModel(ApiModel apiModel) {
        return new ProfileModel(apiModel);
    }
}
