/*
 * Searches dynamics and sends favourite or like updates for a ProfileContract view. searchDynamics
 * renders the response map through showInfo, and updateFavOrLike reports value back through
 * onFavOrLikeDone. Both requests pass through RxHelper.handleResult before an ApiObserver is
 * subscribed and handed to addSubscription.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.ProfileContract;

import java.util.Map;

public class SearchPresenter extends BasePresenter<ProfileContract.ProfileView> implements ProfileContract.ProfilePresenter {
    @Override
    public void searchDynamics(String id, int step, int props) {
        // Failure goes to onSearchFailed.
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showInfo(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().onSearchFailed();
            }
        };
        // id + "" yields the same text for a non-null id and the string "null" for a null one. No
        // parsing happens, so no NumberFormatException can arise, and step and props are passed to
        // searchContent unchanged.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .searchContent(id + "", step, props)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void updateFavOrLike(String id, int type, int value) {
        // As in PraisePresenter.updateFavOrLike, value is shown whether the update succeeds or fails.
        // id must parse as a long.
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().onFavOrLikeDone(value);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().onFavOrLikeDone(value);
            }
        };
        // type and value go to updateCustom in that order, and value is the number the view
        // receives.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .updateCustom(Long.valueOf(id), type, value)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
