/*
 * Loads one letter by id and sends letter content through ApiService, reporting to a DetailView.
 * Both methods run the request on the io scheduler, observe on the Android main thread, give the
 * Disposable to addDisposable and call showMessage("") in onSubscribe. loadLetterInfo ends in
 * showData and sendLetter ends in showDetail. Both call showEmpty first, on success and on failure
 * alike.
 */
package com.evvatra.yjqc.jc.mvp.detail;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DetailPresenter extends DefaultPresenter<DetailView<Map<String,Object>>, DetailPresenterBase> {

    public DetailPresenter(DetailView<Map<String,Object>> view, DetailPresenterBase model) {
        super(view, model);
    }

    /**
     * onSubscribe is called synchronously on the thread that called loadLetterInfo, before the io
     * work starts. So showMessage("") reaches the view at once, not through the main-thread
     * scheduler.
     */
    public void loadLetterInfo(long id) {
        model.getModel().getService(ApiService.class)
                .getLetterInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets showEmpty and a toast: a fixed no-network text
                        // for NoNetworkException, e.toString() otherwise. No data reaches the
                        // view.
                        view.showEmpty();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast( "暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Success calls showEmpty before showData, so the data call is always the last
                    // view call for a response.
                    private void handleResult(Map<String,Object> object) {
                        view.showEmpty();
                        view.showData(object);
                    }
                });
    }

    /**
     * Same flow as loadLetterInfo, but this sends content for id through sendLetter and delivers the
     * result to showDetail instead of showData.
     */
    public void sendLetter(long id, String content) {
        // id and content go as-is to ApiService.sendLetter. The response map, not content, is what
        // reaches showDetail.
        model.getModel().getService(ApiService.class)
                .sendLetter(id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed send gets showEmpty plus the same toast rule as loadLetterInfo,
                        // and showDetail is not called.
                        view.showEmpty();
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
                        view.showEmpty();
                        view.showDetail(object);
                    }
                });
    }
}
