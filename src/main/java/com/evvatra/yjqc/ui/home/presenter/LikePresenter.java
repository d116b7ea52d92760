/*
 * Adds, loads and deletes comments for a DynamicListContract view. Each method parses its string
 * ids with Long.valueOf, sends one ApiService request through RxHelper.handleResult and subscribes
 * an ApiObserver. Add and delete report success with onActionDone, while loadCommentDetail hands
 * the response map to showList. Each onError body is empty, so failures reach no view callback.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.DynamicListContract;

import java.util.Map;

public class LikePresenter extends BasePresenter<DynamicListContract.DynamicListView> implements DynamicListContract.DynamicListPresenter {
    @Override
    public void addComment(String id, String replyId, String content) {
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

            }
        };
        // Both id and replyId must parse as longs. An empty replyId throws NumberFormatException
        // here, whereas ReplyPresenter.addComment sends null for it.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .addComment(Long.valueOf(id), Long.valueOf(replyId), content)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void loadCommentDetail(String id) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // showList gets the raw response map of getCommentDetails for the parsed id.
                getView().showList(map);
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
                        .getCommentDetails(Long.valueOf(id))
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void deleteComment(String id, String replyId) {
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

            }
        };
        // Both ids are parsed, so "12" and "3" become 12L and 3L, and a non-numeric id throws
        // before the request is sent.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .deleteComment(Long.valueOf(id), Long.valueOf(replyId))
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
