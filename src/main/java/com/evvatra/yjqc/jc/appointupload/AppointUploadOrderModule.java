/*
 * Builds the two presenters for AppointUploadOrderActivity: providePresenter wraps an ApiModel in
 * an OrderBasePresenter, and provideInteractor pairs a base presenter with the held activity in an
 * OrderPresenter.
 */
package com.evvatra.yjqc.jc.appointupload;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.order.OrderBasePresenter;
import com.evvatra.yjqc.jc.b.order.OrderPresenter;
import com.evvatra.yjqc.ui.mall.activity.AppointUploadOrderActivity;

public class AppointUploadOrderModule {

    private AppointUploadOrderActivity activity;

    public AppointUploadOrderModule(AppointUploadOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new OrderPresenter bound to the activity given at construction, so one
     * module serves one activity.
     */
    public OrderPresenter provideInteractor(OrderBasePresenter presenter) {
        return new OrderPresenter(activity, presenter);
    }

    public OrderBasePresenter providePresenter(ApiModel apiModel) {
        return new OrderBasePresenter(apiModel);
    }
}
