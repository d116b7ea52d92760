/*
 * Sends a user's province, city, area and street address to the server through the service's
 * updateUserInfo call, and reports the outcome to a generic BaseView. saveAddress builds the
 * request map and gets ApiService from the ApiModel held by AddressPresenterBase. It runs the call
 * on the IO scheduler and delivers callbacks on the Android main thread. The view gets
 * showMessage("") on subscribe, then either showEmpty and showData with the response map, or
 * showEmpty and a toast on error.
 */
package com.evvatra.yjqc.api2.module.address;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.view.BaseView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddressPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, AddressPresenterBase> {
    public AddressPresenter(BaseView<Map<String, Object>> view, AddressPresenterBase model) {
        super(view, model);
    }

    public void saveAddress(Long provinceId, Long cityId, Long areaId, String address) {
        // provinceId and address are always put, even when null. cityId and areaId are left out of
        // the map entirely when null, so the request carries only the levels that were given; for
        // example, a null areaId sends just provinceId, cityId and address.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("provinceId", provinceId);
        parameters.put("address", address);
        if (cityId != null) {
            parameters.put("cityId", cityId);
        }
        if (areaId != null) {
            parameters.put("areaId", areaId);
        }
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.updateUserInfo(parameters)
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
