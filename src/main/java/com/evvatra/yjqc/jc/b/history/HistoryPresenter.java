/*
 * Fetches the referee list through ApiService on the RxJava IO scheduler and hands the response
 * map to the view's showData on the main thread. Unlike the detail and favorite presenters it
 * never calls showMessage or showEmpty, so the view gets only the data or, on failure, nothing but
 * a toast.
 */
package com.evvatra.yjqc.jc.b.history;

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
 * Needs only the plain BaseView, since showData is the one view method used.
 */
public class HistoryPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, HistoryModel> {
    public HistoryPresenter(BaseView<Map<String, Object>> view, HistoryModel model) {
        super(view, model);
    }
    
    public void loadInviteRecords() {
        ApiService as = model.getModel().getService(ApiService.class);
        as.listReferees().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only registration happens here; no view call precedes the request.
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
                        // Errors never reach the view: the user sees only a toast, a fixed message
                        // for NoNetworkException or the error's toString() otherwise.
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
