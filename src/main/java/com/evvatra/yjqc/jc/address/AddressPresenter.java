/*
 * Sends user-info requests through ApiService (an upload, a nickname change and an address change)
 * and passes each response map to an AddressView. Every method takes the same path: it gets
 * ApiService from the held ApiModel, runs the request on RxJava's io scheduler and receives
 * callbacks on the Android main thread. The subscription goes to addDisposable as soon as it
 * starts. On success the view gets showEmpty and then a result method; on failure it gets
 * showEmpty and a toast is shown. The nickname and address methods share one updateUserInfo call
 * and differ only in their parameters and the view method they report to.
 */
package com.evvatra.yjqc.jc.address;

import okhttp3.MultipartBody;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class AddressPresenter extends DefaultPresenter<AddressView<Map<String, Object>>, AddressContext> {

    public AddressPresenter(AddressView<Map<String, Object>> view, AddressContext context) {
        super(view, context);
    }
    /**
     * Passes type, a fixed second argument of 1 and the part to uploadFile. The type comes back to
     * the view inside the response map, so a single showData handler can tell results apart.
     */
    public void uploadImage(int type,MultipartBody.Part part) {
        // The service is looked up on every call rather than kept in a field. getModel's result is
        // cast to ApiModel before getService is called on it.
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);
        service.uploadFile(type, 1,part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showEmpty();
                        // Writes the upload type into the response map, replacing any server field
                        // that is also named type. For example, uploadImage(2, part) gives
                        // showData a map whose type entry is 2.
                        value.put("type", type);
                        view.showData(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to addDisposable at subscribe time, before any
                        // response, so DefaultPresenter tracks the request from its start.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException shows a fixed no-network toast. Any other error is
                        // shown by its toString, which includes the exception class name.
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
     * Sends one nickName entry to updateUserInfo, and showNickNameResult receives the response
     * unchanged.
     */
    public void updateNickName(String nickName) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("nickName", nickName);
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);
        service.updateUserInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showEmpty();
                        view.showNickNameResult(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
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
     * Uses the same updateUserInfo call as updateNickName, but reports the result to
     * showAddressResult.
     */
    public void updateAddress(Long provinceId,Long cityId,Long areaId,String address) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("provinceId", provinceId);
        params.put("address", address);
        // provinceId and address are always put, even when null. cityId and areaId are added only
        // when non-null, so a missing level is left out instead of being sent as null. For
        // example, updateAddress(11L, null, null, "Road 5") sends only provinceId=11 and
        // address=Road 5.
        if(cityId!=null)
            params.put("cityId", cityId);
        if(areaId!=null)
            params.put("areaId", areaId);
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);
        service.updateUserInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showEmpty();
                        view.showAddressResult(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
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
