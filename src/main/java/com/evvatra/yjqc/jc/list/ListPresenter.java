/*
 * Requests a list for one user ID through ApiService.listOtherUsersCustom and passes the response
 * map to a plain BaseView. The call runs on the io scheduler and reports on the Android main
 * thread. The subscription is handed to addDisposable when it starts.
 */
package com.evvatra.yjqc.jc.list;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.view.BaseView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.Map;

public class ListPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, ListContext> {

    public ListPresenter(BaseView<Map<String, Object>> view, ListContext context) {
        super(view, context);
    }
    /**
     * Unlike AddressPresenter, no showMessage call is made at subscribe time. On success
     * showLoading comes after showData, and on error it comes alone, so both paths end with the
     * same view call.
     */
    public void fetchList(int userId) {
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);

        service.listOtherUsersCustom(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The raw emission is cast to Map, so any other response type throws
                        // ClassCastException here.
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showData(value);
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        // Network loss shows a fixed toast, and other errors show their toString.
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
