/*
 * Keeps a MsgDetailActivity and creates the DetailPresenterBase and DetailPresenter used with it.
 * Each call builds a new object, and the presenter combines the kept activity with the model
 * passed in.
 */
package com.evvatra.yjqc.jc.a.msgdetail;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenter;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenterBase;
import com.evvatra.yjqc.ui.mine.activity.MsgDetailActivity;

public class MsgDetailModule {
    private MsgDetailActivity activity;

    public MsgDetailModule(MsgDetailActivity activity) {
        this.activity = activity;
    }

    public DetailPresenter providePresenter(DetailPresenterBase mineInfoModel) {
        return new DetailPresenter(activity, mineInfoModel);
    }

    public DetailPresenterBase provideModel(ApiModel apiModel) {
        return new DetailPresenterBase(apiModel);
    }
}
