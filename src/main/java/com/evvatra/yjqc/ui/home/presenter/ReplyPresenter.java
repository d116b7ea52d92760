/*
 * Drives a DynamicDetailContract view by loading one dynamic's detail and sending like, comment,
 * delete and follow changes for it. loadDetail renders through showDynamicDetail, while the four
 * change methods report success only by calling reloadDetail, which leaves the view to fetch the
 * detail again. loadDetail and toggleFollow show a ProgressDialog built on getContext2 before the
 * request and dismiss it in both onSuccess and onError. Every request goes through
 * RxHelper.handleResult, and its observer is handed to addSubscription.
 */
package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.DynamicDetailContract;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.util.Map;

public class ReplyPresenter extends BasePresenter<DynamicDetailContract.DynamicDetailView> implements DynamicDetailContract.DynamicDetailPresenter {
    @Override
    public void loadDetail(String id) {
        // The dialog is created and shown before the subscription. The observer captures it as an
        // effectively final local, so either callback can dismiss it.
        ProgressDialog dialog = new ProgressDialog(getView().getContext2(), getView().getContext2().getString(R.string.loading));
        dialog.show();

        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showDynamicDetail(map);

                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                // On error only the dialog is closed, and the view receives no callback.
                dialog.dismiss();
            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .getDynamic(Long.valueOf(id))
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void updateFavOrLike(String id, int step, int props) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().reloadDetail();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {

            }
        };
        // id must parse as a long, and step and props go to updateCustom unchanged. Only success
        // reaches the view.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .updateCustom(Long.valueOf(id), step, props)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void addComment(String id, String replyId, String content) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().reloadDetail();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {

            }
        };
        // An empty replyId is sent as null instead of being parsed, so "" becomes null and "7"
        // becomes 7L. id must still parse as a long.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .addComment(Long.valueOf(id), replyId.isEmpty() ? null: Long.valueOf(replyId), content)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void deleteComment(String id, String replyId) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().reloadDetail();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {

            }
        };
        // Unlike addComment, replyId is parsed without an empty check, so both ids must be
        // numeric.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .deleteComment(Long.valueOf(id), Long.valueOf(replyId))
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void toggleFollow(String id, int action) {
        // This dialog uses a literal label instead of the R.string.loading resource used in
        // loadDetail.
        ProgressDialog dialog = new ProgressDialog(getView().getContext2(), "加载中...");
        dialog.show();

        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().reloadDetail();

                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                dialog.dismiss();
            }
        };
        // action is passed to followUser as given, and id must parse as a long.
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .followUser(Long.valueOf(id), action)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
