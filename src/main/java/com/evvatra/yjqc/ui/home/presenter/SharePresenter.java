/*
 * Forwards a dynamic for a ReplyContract view through one shareTransmitDynamic request. The
 * request is passed through RxHelper.handleResult and subscribed with an ApiObserver that is
 * handed to addSubscription.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.ReplyContract;

import java.util.Map;

/**
 * onSent is called on success and on error alike, so the view cannot tell whether the share
 * went through.
 */
public class SharePresenter extends BasePresenter<ReplyContract.ReplyView> implements ReplyContract.ReplyPresenter {
    @Override
    public void forwardDynamic(String id, String message) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().onSent();
            }

            @Override
            public void onFinish() {

            }

            // Inside the observer, the name message refers to this error text, which shadows the
            // method's message parameter.
            @Override
            public void onError(String message) {
                getView().onSent();
            }
        };
        // id is sent as text while message is parsed with Long.valueOf, so message must be
        // numeric, such as "15" becoming 15L. Otherwise the call throws before any request is
        // made.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .shareTransmitDynamic(id, Long.valueOf(message))
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
