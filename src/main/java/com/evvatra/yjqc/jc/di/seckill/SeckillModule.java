/*
 * Module created for one seckill screen: each constructor sets only its own activity field and
 * leaves the other null, and the four provider methods build new objects on each call, two for the
 * upload-order chain and two for the list chain.
 */
package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenterBase;
import com.evvatra.yjqc.jc.detail.DetailBase;
import com.evvatra.yjqc.ui.seckill.SeckillActivity;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderActivity;

public class SeckillModule {

    private SeckillUploadOrderActivity activity;

    private SeckillActivity seckillActivity;

    public SeckillModule(SeckillUploadOrderActivity activity) {
        this.activity = activity;
    }

    public SeckillModule(SeckillActivity seckillActivity) {
        this.seckillActivity = seckillActivity;
    }

    /**
     * Uses the SeckillUploadOrderActivity field, which stays null when the module was built with a
     * SeckillActivity.
     */
    public DetailPresenter providePresenter(DetailPresenterBase detailPresenterBase) {
        return new DetailPresenter(activity, detailPresenterBase);
    }

    public DetailPresenterBase provideDetailPresenterBase(ApiModel apiModel) {
        return new DetailPresenterBase(apiModel);
    }

    /**
     * Returns a new list presenter bound to the constructor's SeckillActivity.
     */
    public com.evvatra.yjqc.jc.detail.DetailPresenter provideSeckillPresenter(DetailBase detailBase) {
        // Fully qualified because the imported DetailPresenter is the api2 class of the same
        // simple name.
        return new com.evvatra.yjqc.jc.detail.DetailPresenter(seckillActivity, detailBase);
    }

    public DetailBase provideDetailBase(ApiModel apiModel) {
        return new DetailBase(apiModel);
    }
}
