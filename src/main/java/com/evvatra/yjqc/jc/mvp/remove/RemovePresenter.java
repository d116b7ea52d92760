/*
 * Fetches a user's circle list for a type via ApiService.listUserCircles and passes the response
 * map to a BaseView. The request runs on the io scheduler and the callbacks on the Android main
 * thread. The Disposable goes to addDisposable in onSubscribe. Success and failure both end in
 * showLoading; on success it comes after showData.
 */
package com.evvatra.yjqc.jc.mvp.remove;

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

public class RemovePresenter extends DefaultPresenter<BaseView<Map<String,Object>>, RemovePresenterBase> {

    public RemovePresenter(BaseView<Map<String,Object>> view, RemovePresenterBase model) {
        super(view, model);
    }

    /**
     * userId is a boxed Long passed on unchanged, with no null check here, so a null reaches
     * listUserCircles as is.
     */
    public void loadUserCircles(int type, Long userId) {
        model.getModel().getService(ApiService.class)
                .listUserCircles(type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the toast is a fixed no-network text for NoNetworkException
                        // and e.toString() for anything else. showData is not called.
                        view.showLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast( "暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(Map<String,Object> object) {
                        view.showData(object);
                        view.showLoading();
                    }
                });
    }
}
