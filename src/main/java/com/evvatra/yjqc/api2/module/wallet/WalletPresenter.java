/*
 * Loads two kinds of data into one shared BaseView: a flash-sale order detail and the user's
 * wallet. Both methods get ApiService from the ApiModel held by WalletPresenterBase and run the
 * request on the IO scheduler, delivering on the Android main thread. Each calls showMessage("")
 * on subscribe, then showEmpty before either showData or the error toast. Both results arrive
 * through the same showData, so loadWallet adds a type entry to its response that lets the view
 * tell the two apart.
 */
package com.evvatra.yjqc.api2.module.wallet;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.view.BaseView;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WalletPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, WalletPresenterBase> {
    public WalletPresenter(BaseView<Map<String, Object>> view, WalletPresenterBase model) {
        super(view, model);
    }

    /**
     * The order id is passed to the service's getNewsDetails request, and the response map is
     * forwarded to showData without any added key.
     */
    public void loadSeckillDetail(long orderId) {
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.getNewsDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Here showMessage runs before addDisposable, the reverse of loadWallet's
                        // order; both happen within the same onSubscribe call.
                        view.showMessage("");
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> t) {
                        view.showEmpty();
                        view.showData(t);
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
     * Requests the wallet (getCoupons) and forwards the response to the same view that loadSeckillDetail uses.
     */
    public void loadWallet() {
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.getCoupons()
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
                        // The entry is written into the response map itself, after showEmpty and
                        // before showData, so the view receives that same map with type set to
                        // wallet. Any type key already in the response is replaced.
                        data.put("type", "wallet");
                        view.showData(data);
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
