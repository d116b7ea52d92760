/*
 * Keeps the MallGoodDetailActivity that presenters are bound to and creates FavoriteModel and
 * FavoritePresenter objects. Each method returns a new object every time it is called.
 */
package com.evvatra.yjqc.jc.malldetail;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.favorite.FavoriteModel;
import com.evvatra.yjqc.jc.b.favorite.FavoritePresenter;
import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivity;

/**
 * 商品详情 Activity Module类
 * */

public class MallGoodDetailModule {

    private MallGoodDetailActivity activity;

    public MallGoodDetailModule(MallGoodDetailActivity activity) {
        this.activity = activity;
    }

    public FavoritePresenter providePresenter(FavoriteModel model) {
        // The presenter is tied to the activity given to this module's constructor, not to the
        // activity later passed to inject.
        return new FavoritePresenter(activity, model);
    }

    public FavoriteModel provideModel(ApiModel apiModel) {
        return new FavoriteModel(apiModel);
    }
}
