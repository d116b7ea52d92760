/*
 * Reports a finished share to the backend and closes the view's dialog once the call returns. The
 * request is built from the app's API manager, passed through the shared result handler, and its
 * subscription is handed to the base presenter.
 */
package com.evvatra.yjqc.utils.share;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class SharePresenter
        extends BasePresenter<ShareContract.ShareView>
        implements ShareContract.SharePresenterContract {
    @Override
    public void shareArticle(String articleId) {
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> objectMap) {
                // Success carries no data the view needs; it only closes the sheet.
                getView().dismissDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg) {
                // Failure also closes the sheet, so it does not stay open after an error.
                getView().dismissDialog();
            }
        };
        // Long.valueOf throws NumberFormatException for a non-numeric articleId, before any
        // request is made.
        Disposable disposable = ((ApiService) App.getMainComponent().getApiManager()
                .create(ApiService.class))
                .shareDynamic(Long.valueOf(articleId))
                .compose(RxHelper.handleResult())
                .subscribeWith(observer);
        // Registers the disposable with the base presenter alongside its other subscriptions.
        addSubscription(disposable);
    }
}
