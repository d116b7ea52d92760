/*
 * Loads nearby and hot post lists and sends favourite or like updates for a PostContract view.
 * Both list loaders render the response map through showPost and report failure with showMessage.
 * They differ only in the ApiService request and its parameters. updateFavOrLike calls
 * onFavOrLikeUpdated on success and makes no view call on error. Every request passes through
 * RxHelper.handleResult and subscribes an ApiObserver that is handed to addSubscription.
 */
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
    public void updateFavOrLike(String id, int check, int type) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().onFavOrLikeUpdated();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {

            }
        };
        // id must parse as a long, and check and type go to updateCustom in that order, as in the
        // other presenters' updateFavOrLike.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .updateCustom(Long.valueOf(id), check, type)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void loadNearbyPosts(int current, String lng, String lat, String distance, int size) {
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
        // lng, lat and distance are sent as strings with no parsing or range checks here, and
        // current and size are passed as ints. As a result, no NumberFormatException can arise in
        // this method.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listNearbyDynamics(current, lng, lat, distance, size)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void loadHotPosts(int current, int size, String labelValue) {
        // Results are rendered through showPost and failures through showMessage, as for
        // loadNearbyPosts.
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
        // labelValue is passed to listHotTopics as given, after current and size.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listHotTopics(current, size, labelValue)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
