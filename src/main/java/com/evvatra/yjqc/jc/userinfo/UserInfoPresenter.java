/*
 * Fetches coupon data through ApiService.getCoupons and delivers the response map to a plain
 * BaseView through showData. The request runs on the io scheduler and reports on the Android main
 * thread. On subscribe it is registered with addDisposable, and showMessage("") is called.
 */
package com.evvatra.yjqc.jc.userinfo;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.view.BaseView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.Map;

public class UserInfoPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, UserInfoContext> {

    public UserInfoPresenter(BaseView<Map<String, Object>> view, UserInfoContext context) {
        super(view, context);
    }
    /**
     * The only request made is getCoupons, which takes no arguments. On success showEmpty runs
     * first, then showData with the map as received.
     */
    public void loadWallet() {
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);

        service.getCoupons()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // Casts the raw emission to Map, so any other type throws
                        // ClassCastException here.
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showEmpty();
                        view.showData(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException shows a fixed no-network toast, and other errors
                        // show their toString.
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
