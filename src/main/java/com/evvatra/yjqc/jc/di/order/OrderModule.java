/*
 * Holds one HotelCreateOrderActivity and builds the objects the order factories request.
 * provideModel wraps an ApiModel in a new DetailModel, and providePresenter joins a model with the
 * stored activity.
 */
package com.evvatra.yjqc.jc.di.order;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.detail.DetailModel;
import com.evvatra.yjqc.jc.b.detail.DetailPresenter;
import com.evvatra.yjqc.ui.mall.activity.HotelCreateOrderActivity;

/**
 * Builds the DetailPresenter for one HotelCreateOrderActivity.
 */
public class OrderModule {

    private HotelCreateOrderActivity activity;

    public OrderModule(HotelCreateOrderActivity activity) {
        // Stored without a check, so a null activity reaches every DetailPresenter built later.
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's HotelCreateOrderActivity.
     */
    public DetailPresenter providePresenter(DetailModel model) {
        return new DetailPresenter(activity, model);
    }

    public DetailModel provideModel(ApiModel apiModel) {
        // A new DetailModel is returned on every call, so no two presenters share a model.
        return new DetailModel(apiModel);
    }
}
