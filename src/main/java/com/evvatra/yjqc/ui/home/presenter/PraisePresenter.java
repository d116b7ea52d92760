/*
 * Loads paged dynamic lists and sends favourite or like updates for a DynamicActionContract view.
 * loadDynamicList picks one of two ApiService requests from id, renders the result through
 * showData, and reports failure with onLoadFailed followed by showMessage. updateFavOrLike sends
 * updateCustom and reports type back through onFavOrLikeDone. Each request passes through
 * RxHelper.handleResult before an ApiObserver is subscribed and handed to addSubscription.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.DynamicActionContract;

import java.util.Map;

public class PraisePresenter extends BasePresenter<DynamicActionContract.DynamicActionView> implements DynamicActionContract.DynamicActionPresenter {
    @Override
    public void loadDynamicList(String id, int page, int size) {
        // id is read with equals when the request is chosen, so a null id throws
        // NullPointerException. An empty id sends null to listFollowing instead of being parsed,
        // so "" gives null and "42" gives 42L, and page and size are passed through unchanged.
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // showData receives the response map whichever of the two requests was made.
                getView().showData(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().onLoadFailed();
                getView().showMessage();
            }
        };
        // "PraiseActivity" requests the own praise list, any other value is treated as an id
        addSubscription(
                (id.equals("PraiseActivity")
                        ? App.getMainComponent().getRetrofit().create(ApiService.class)
                            .listMyPraises(page, size)
                        : App.getMainComponent().getRetrofit().create(ApiService.class)
                            .listFollowing(id.isEmpty() ? null : Long.valueOf(id), page, size))
                    .compose(RxHelper.handleResult())
                    .subscribeWith(observer)
        );
    }

    /**
     * onFavOrLikeDone receives type on both success and error, so the view shows the requested value
     * whatever the server answers.
     */
    @Override
    public void updateFavOrLike(String id, int check, int type) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().onFavOrLikeDone(type);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().onFavOrLikeDone(type);
            }
        };
        // id must parse as a long, and check and type are passed to updateCustom in that order.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .updateCustom(Long.valueOf(id), check, type)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
