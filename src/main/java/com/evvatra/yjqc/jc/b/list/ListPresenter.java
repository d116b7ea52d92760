/*
 * Requests the coupon list through ApiService, running on the RxJava IO scheduler and delivering
 * on the Android main thread, then passes the map to the view's showData. No showMessage or
 * showEmpty calls surround the request, so the view learns nothing until data arrives, and
 * failures produce only a toast.
 */
package com.evvatra.yjqc.jc.b.list;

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

/**
 * A plain BaseView is enough because showData is the only view method called.
 */
public class ListPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, ListModel> {
    public ListPresenter(BaseView<Map<String, Object>> view, ListModel model) {
        super(view, model);
    }
    
    /**
     * Calls getCoupons and passes the returned map to showData unchanged.
     */
    public void loadWallet() {
        ApiService as = model.getModel().getService(ApiService.class);
        as.getCoupons().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    
                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleData(map);
                    }
                    
                    private void handleData(Map<String, Object> map) {
                        view.showData(map);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // A NoNetworkException yields a fixed toast; any other error shows its
                        // toString(), and the view is not told.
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
