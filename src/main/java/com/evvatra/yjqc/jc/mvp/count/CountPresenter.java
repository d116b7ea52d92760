/*
 * Fetches an upload list for a type and user through ApiService.listUploads and hands the response
 * map to a BaseView. The request runs on the io scheduler and every Observer callback runs on the
 * Android main thread. The Disposable goes to addDisposable in onSubscribe, before any result
 * arrives, and onComplete does nothing, so all view updates come from onNext or onError.
 */
package com.evvatra.yjqc.jc.mvp.count;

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

public class CountPresenter extends DefaultPresenter<BaseView<Map<String,Object>>, CountPresenterBase> {

    public CountPresenter(BaseView<Map<String,Object>> view, CountPresenterBase model) {
        super(view, model);
    }

    /**
     * type and userId are passed unchanged to listUploads, with no null check on userId here. On
     * success the view gets showData with the whole map, then showLoading.
     */
    public void loadAlbum(int type, Long userId) {
        model.getModel().getService(ApiService.class)
                .listUploads(type, userId)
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
                        // On any error the view gets showLoading, then a toast. NoNetworkException
                        // gets a fixed no-network text and any other error gets e.toString().
                        // showData is not called.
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
