/*
 * Loads carousel data for a FollowContract view with one request. fetchAll builds an ApiService
 * from the Retrofit that App.getMainComponent() supplies, calls getCarousel, applies
 * RxHelper.handleResult and subscribes an ApiObserver whose callbacks forward to the view.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.FollowContract;

import java.util.Map;

/**
 * Takes no arguments and parses nothing. Success renders through showAll, and any error calls
 * showMessage.
 */
public class BannerPresenter extends BasePresenter<FollowContract.FollowView> implements FollowContract.FollowPresenter {
    @Override
    public void fetchAll() {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showAll(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                // The error text is dropped, and showMessage takes no argument, so the view
                // decides what to display.
                getView().showMessage();
            }
        };
        // subscribeWith returns the observer it was given, and that observer is what
        // addSubscription receives.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .getCarousel()
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
