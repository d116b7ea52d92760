/*
 * Holds one appointment screen and creates the model and presenter objects that the component
 * factories ask for. Every provide method builds a new object on each call.
 */
package com.evvatra.yjqc.jc.di.appoint;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.appoint.OrderBasePresenter;
import com.evvatra.yjqc.jc.appoint.OrderPresenter;
import com.evvatra.yjqc.jc.summary.SummaryBasePresenter;
import com.evvatra.yjqc.jc.summary.SummaryPresenter;
import com.evvatra.yjqc.ui.mall.activity.AppointActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointDetailActivity;

/**
 * Builds the presenters of the two appointment screens: SummaryPresenter for AppointActivity and
 * OrderPresenter for AppointDetailActivity. Only the screen passed to the constructor is set.
 */
public class AppointModule {

    /**
     * Only one of the two screen fields is ever set and the other stays null. A module built for
     * AppointActivity therefore passes null to OrderPresenter, and a module built for
     * AppointDetailActivity passes null to SummaryPresenter.
     */
    private AppointActivity appointActivity;

    private AppointDetailActivity appointDetailActivity;

    public AppointModule(AppointActivity appointActivity) {
        this.appointActivity = appointActivity;
    }

    public AppointModule(AppointDetailActivity appointDetailActivity) {
        this.appointDetailActivity = appointDetailActivity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's AppointActivity.
     */
    public SummaryPresenter provideSummaryPresenter(SummaryBasePresenter model) {
        return new SummaryPresenter(appointActivity, model);
    }

    /**
     * Uses only the given ApiModel and no screen field, so it works with either constructor.
     */
    public SummaryBasePresenter provideSummaryModel(ApiModel apiModel) {
        return new SummaryBasePresenter(apiModel);
    }
    /**
     * Each call returns a new presenter bound to the constructor's AppointDetailActivity.
     */
    public OrderPresenter provideOrderPresenter(OrderBasePresenter model) {
        return new OrderPresenter(appointDetailActivity, model);
    }

    /**
     * Like the summary model, it uses only the ApiModel and no screen field.
     */
    public OrderBasePresenter provideOrderModel(ApiModel apiModel) {
        return new OrderBasePresenter(apiModel);
    }
}
