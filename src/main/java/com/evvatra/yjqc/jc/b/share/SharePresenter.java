/*
 * Sends a password change through ApiService and reports back using only the BaseView methods
 * showMessage, showEmpty and showData. The call runs on the IO scheduler with callbacks on the
 * Android main thread. showMessage is called at subscription, and showEmpty comes before both the
 * result and any error toast.
 */
package com.evvatra.yjqc.jc.b.share;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.view.BaseView;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SharePresenter extends DefaultPresenter<BaseView<Map<String, Object>>, ShareBasePresenter> {

    public SharePresenter(BaseView<Map<String, Object>> view, ShareBasePresenter model) {
        super(view, model);
    }

    /**
     * Requests changePassword with the old and the new password. The response map goes to showData.
     */
    public void changePassword(String oldPassword, String newPassword) {
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        // Both passwords are passed unchanged; no null, empty or equality check happens here.
        apiService.changePassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Delivered on the caller's thread before the request starts, so the
                        // Disposable is registered before any result or error can arrive.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleMap(map);
                    }

                    public void handleMap(Map<String, Object> map) {
                        view.showEmpty();
                        view.showData(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException shows a fixed message; any other error shows its
                        // class name and message via toString.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    // Completion is ignored; the view is reset only from onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
