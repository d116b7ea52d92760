/*
 * Reads and writes the location privacy setting through the API service and reports to a
 * LocationView. loadPrivacySettings passes the fetched settings to showData, while updateLocation
 * sends the new flag and passes its response to showInfo, so the view can tell a read from a write
 * by which callback it gets. Both follow the same steps: a blank showMessage when the call starts,
 * showEmpty when it ends, and a toast on failure.
 */
package com.evvatra.yjqc.jc.b.location;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LocationPresenter extends DefaultPresenter<LocationView<Map<String, Object>>, LocationModel> {

    public LocationPresenter(LocationView<Map<String, Object>> view, LocationModel model) {
        super(view,model);
    }

    public void loadPrivacySettings() {
        // The call takes no request parameters; the settings come back as a raw map and reach the
        // view unchanged.
        model.getModel().getService(ApiService.class)
                .getPrivacySettings()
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
                        // Failure also ends with showEmpty, so the view gets the same closing call
                        // whether or not data arrived; the toast text depends only on whether the
                        // error is a NoNetworkException.
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void onResult(Map<String, Object> result){
                        view.showEmpty();
                        view.showData(result);
                    }
                });
    }

    public void updateLocation(boolean state) {
        // Unlike in loadPrivacySettings, the blank showMessage is sent here before the request is
        // built rather than in onSubscribe, so it reaches the view even if building the request
        // throws.
        view.showMessage("");
        Map<String, Object> map = new HashMap<>();
        // The flag is boxed to a Boolean under "location"; for example updateLocation(false) sends
        // the map {location=false}.
        map.put("location", state);
        model.getModel().getService(ApiService.class)
                .updatePrivacySettings(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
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
