/*
 * Requests one page of activities and routes the outcome to a ReplyView: success passes the
 * response map to showActivities, and an error calls showMessage. Both endpoints share one
 * observer and the same RxHelper.handleResult step, so the view cannot tell which one answered.
 */
package com.evvatra.yjqc.ui.discover.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.discover.contract.ReplyContract;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Serves both activity tabs; the type argument of loadActivities picks the endpoint.
 */
public class LatestActivityPresenter extends BasePresenter<ReplyContract.ReplyView> implements ReplyContract.ReplyPresenter {
    @Override
    public void loadActivities(int type, int pageNum, int limit) {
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
                getView().showActivities(data);
            }
        };
        Observable<Map<String, Object>> observable;
        // Only 0 picks listActivities. Any other value, such as the -1 that
        // LatestActivitiesFragment sends for its second tab, picks listPastActivities.
        if(type==0){
            observable =((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).listActivities(pageNum, limit);
        }else {
            observable =((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).listPastActivities(pageNum, limit);

        }

        addSubscription(
                observable
                        .compose(RxHelper.<Map<String, Object>>handleResult())
                        .subscribeWith(disposableObserver));
    }
}
