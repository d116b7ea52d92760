/*
 * Loads one page of store dynamics for a FollowView. pageNum and limit go straight to
 * listStoreDynamics, and the response passes through RxHelper.handleResult. The observer then
 * sends the map to showStoreDynamics on success or calls showMessage on error.
 */
package com.evvatra.yjqc.ui.discover.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.discover.contract.FollowContract;

import java.util.Map;

public class CirclePresenter extends BasePresenter<FollowContract.FollowView> implements FollowContract.FollowPresenter{

    @Override
    public void loadStoreDynamics(int pageNum, int limit) {

        ApiObserver<Map<String,Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String msg) {
                getView().showMessage();
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().showStoreDynamics(data);
            }
        };
        // The observer is registered through addSubscription. onComplete does nothing, so only
        // onSuccess and onError reach the view.
        addSubscription(((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).listStoreDynamics(pageNum, limit)
                        .compose(RxHelper.<Map<String, Object>>handleResult())
                        .subscribeWith(disposableObserver));

    }
}
