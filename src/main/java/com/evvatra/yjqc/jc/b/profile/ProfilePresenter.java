/*
 * Submits an order and requests payment preparation for an order, reporting each to a ProfileView.
 * submitOrdering expects a ResultBean and sends it to showResult. payOrder expects a map and sends
 * it to showInfo, so the view's two callbacks match the two requests. Both calls use a blank
 * showMessage on subscribe, showEmpty when the call ends, and a toast for errors.
 */
package com.evvatra.yjqc.jc.b.profile;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ProfilePresenter extends DefaultPresenter<ProfileView<Map<String, Object>>, ProfileModel> {

    public ProfilePresenter(ProfileView<Map<String, Object>> view, ProfileModel model) {
        super(view, model);
    }

    public void submitOrdering(String oid) {
        // The order id string goes straight to submitOrdering with no check, so an empty or null
        // id reaches the service as is.
        model.getModel().getService(ApiService.class)
                .submitOrdering(oid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when subscribe is called, before any response arrives,
                        // so the blank showMessage marks the start of the request.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    // The typed ResultBean goes to showResult rather than showData; this presenter
                    // never uses the view's generic data callback.
                    public void onResult(ResultBean result){
                        view.showEmpty();
                        view.showResult(result);
                    }
                });
    }

    /**
     * Calls prepayAli with orderId, and the resulting map goes to showInfo.
     */
    public void payOrder(Long orderId) {
        // orderId is a boxed Long, so a null id is passed on to prepayAli unchanged.
        model.getModel().getService(ApiService.class)
                .prepayAli(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // Error handling matches submitOrdering: the no-network case gets the
                        // fixed toast, and anything else shows the exception's toString.
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void onResult(Map<String, Object> result){
                        view.showEmpty();
                        view.showInfo(result);
                    }
                });
    }
}
