package com.evvatra.yjqc.api2.module.detail;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Presenter for DetailView. The submit result goes to showResult; the pay detail goes to showStatus
 * and the Alipay order string to showDetail, rather than showData.
 */
public class DetailPresenter extends DefaultPresenter<DetailView<Map<String, Object>>, DetailPresenterBase> {
    public DetailPresenter(DetailView<Map<String, Object>> view, DetailPresenterBase model) {
        super(view, model);
    }

    /**
     * Sends the overall score with the three sub-scores, content, tags and pictures in one call.
     * Values are passed through as given; no range check is done here.
     */
    public void submitDetail(Long id, int score, int deliveryScore, int merchandiseScore, int facilitiesScore,
                             String content, String tags, String pictures) {
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.makeSecondKillOrder(id, score, deliveryScore, merchandiseScore, facilitiesScore, content, tags, pictures)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(ResultBean data) {
                        // showEmpty precedes showResult, pairing with the showMessage call in
                        // onSubscribe.
                        view.showEmpty();
                        view.showResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Unlike the other calls, this one never calls showMessage or showEmpty. The view gets either
     * showStatus (the pay detail) or a toast.
     */
    public void loadDetail(Long id) {
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.getPayDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> data) {
                        view.showStatus(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only produces a toast; no view callback runs.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Fetches the Alipay order string for id and routes it to showDetail, between showMessage and showEmpty.
     */
    public void loadStatus(Long id) {
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.prepayAli(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> data) {
                        view.showEmpty();
                        view.showDetail(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
