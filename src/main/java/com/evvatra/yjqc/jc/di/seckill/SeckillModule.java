package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderActivity;

/**
 * Holds the activity, so each DetailPresenter it provides is tied to that screen. Create one
 * module per activity.
 */
public class SeckillModule {

    private SeckillUploadOrderActivity activity;

    public SeckillModule(SeckillUploadOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new presenter on every call, built around the given DetailPresenterBase.
     */
    public DetailPresenter providePresenter(DetailPresenterBase detailPresenterBase) {
        return new DetailPresenter(activity, detailPresenterBase);
    }

    public DetailPresenterBase provideDetailPresenterBase(ApiModel apiModel) {
        return new DetailPresenterBase(apiModel);
    }
}
