/*
 * Drives the flash-sale order and payment screen with three network calls through the ApiService
 * obtained from the held ApiModel: submitting an order, loading its pay detail and fetching the
 * Alipay order string. Every call runs on the IO scheduler, delivers on the Android main thread
 * and registers its Disposable with the presenter in onSubscribe. Errors never reach the view's
 * data callbacks. A NoNetworkException shows a fixed no-network toast, and any other error shows
 * its toString as a toast. Nothing here orders the three calls, so the view decides when each
 * runs.
 */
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
 * Presenter for DetailView. The submit result goes to showResult; the pay detail goes to showPayDetail
 * and the Alipay order string to showPayOrder, rather than showData.
 */
public class DetailPresenter extends DefaultPresenter<DetailView<Map<String, Object>>, DetailPresenterBase> {
    public DetailPresenter(DetailView<Map<String, Object>> view, DetailPresenterBase model) {
        super(view, model);
    }

    /**
     * Places the flash-sale order with its invites, coins and totals in one call. Values are
     * passed through as given; no range check is done here.
     */
    public void submitSeckillOrder(Long id, int severalPeople, int goldCoin, int silverCoin, int copperCoin,
                             String nextTotalPrice, String totalOffer, String totalPrice) {
        ApiService service = this.model.getModel().getService(ApiService.class);
        // Arguments go to makeSecondKillOrder in the order they arrive. The three price values
        // stay strings and are not parsed or reformatted here.
        service.makeSecondKillOrder(id, severalPeople, goldCoin, silverCoin, copperCoin, nextTotalPrice, totalOffer, totalPrice)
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
                        // The showMessage("") from onSubscribe is followed by showEmpty on both
                        // the success path and the error path, before showResult or the toast.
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
     * showPayDetail (the pay detail) or a toast.
     */
    public void loadPayDetail(Long id) {
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.getPayDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Only the disposable is registered here, and correspondingly neither
                        // onNext nor onError calls showEmpty.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> data) {
                        view.showPayDetail(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast choice matches the other calls: the no-network message for
                        // NoNetworkException, otherwise the exception's toString, which is the
                        // class name followed by its message.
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
     * Fetches the Alipay order string for id and routes it to showPayOrder, between showMessage and showEmpty.
     */
    public void payOrder(Long id) {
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
                        // The response map goes to showPayOrder unchanged; no field is read or
                        // checked here.
                        view.showEmpty();
                        view.showPayOrder(data);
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
