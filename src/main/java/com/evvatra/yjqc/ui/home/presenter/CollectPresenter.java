/*
 * Sends complaints about a dynamic and loads the list of complaint reasons for a
 * CommentListContract view. Each method builds one ApiService call, passes it through
 * RxHelper.handleResult and subscribes an ApiObserver that forwards the outcome to the view. The
 * two requests share no state and can be issued in any order.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.CommentListContract;

import java.util.Map;

/**
 * A submitted complaint reports success through onActionDone and failure through showError.
 */
public class CollectPresenter extends BasePresenter<CommentListContract.CommentListView> implements CommentListContract.CommentListPresenter {
    @Override
    public void submitComplaint(String content, String media) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().onActionDone();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().showError();
            }
        };
        // content is parsed with Long.valueOf and sent as the complaint's id, so it must be a
        // decimal long, such as "123" becoming 123L. Anything else throws NumberFormatException
        // before a request is made, while media is passed through as text.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .complainDynamic(Long.valueOf(content), media)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void loadComplainReasons() {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // The whole response map goes to showResult, and picking the reasons out of it is
                // left to the view.
                getView().showResult(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                // A failed reasons load calls onActionDone here, the same callback a successful
                // complaint uses, and not showError.
                getView().onActionDone();
            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listComplainDicts()
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
