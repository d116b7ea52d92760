package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.PostContract;

import java.util.Map;

public class ScorePresenter extends BasePresenter<PostContract.PostView> implements PostContract.PostPresenter {
    @Override
    public void markRead(String id, int type, int data) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showLoadError();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {

            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .updateCustom(Long.valueOf(id), type, data)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void submitPost(int index, String media, String total, String count, int position) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showPost(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().showMessage();
            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listNearbyDynamics(index, media, total, count, position)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void reportMedia(int index, int data, String total) {
        // Results are rendered through showPost and failures through showMessage, as for
        // submitPost.
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showPost(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().showMessage();
            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listHotTopics(index, data, total)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
