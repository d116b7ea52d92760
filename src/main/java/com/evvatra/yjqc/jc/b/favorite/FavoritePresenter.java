/*
 * Loads two kinds of room information for the favorite screen and passes each map to the view.
 * Both methods get ApiService from the wrapped ApiModel, subscribe on the RxJava IO scheduler and
 * observe on the Android main thread. They share one callback pattern: showMessage("") on
 * subscribe, showEmpty before delivering data or an error toast, and a NoNetworkException check
 * that picks a fixed message over the error's toString().
 */
package com.evvatra.yjqc.jc.b.favorite;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Both requests deliver plain maps, so the view's type argument is Map and one view receives room
 * and appointment data through different methods.
 */
public class FavoritePresenter extends DefaultPresenter<FavoriteView<Map<String, Object>>, FavoriteModel> {
    
    public FavoritePresenter(FavoriteView<Map<String, Object>> view, FavoriteModel model) {
        super(view, model);
    }
    
    /**
     * The room map arrives on the main thread after showEmpty; a view that also calls
     * loadAppointDetail tells the two answers apart by which view method fires.
     */
    public void loadRoomDetail(long roomId) {
        ApiService as = model.getModel().getService(ApiService.class);
        as.getRoomDetail(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to addDisposable as soon as it exists, before
                        // the view is touched.
                        addDisposable(d);
                        view.showMessage("");
                    }
                    
                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleData(map);
                    }
                    
                    private void handleData(Map<String, Object> map) {
                        view.showEmpty();
                        // generic BaseView callback, not FavoriteView.showDetail
                        view.showData(map);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // Errors end with showEmpty plus a toast; showData is not called, so the
                        // view gets no data call on failure.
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
     * Passes roomId, type, appointTime and timePeriod to getAppointDetail in that order. The
     * strings are forwarded unchecked.
     */
    public void loadAppointDetail(long roomId, String type, String appointTime, String timePeriod) {
        ApiService as = model.getModel().getService(ApiService.class);
        as.getAppointDetail(roomId, type, appointTime, timePeriod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same order as loadRoomDetail: register the Disposable first, then call
                        // showMessage with an empty string.
                        addDisposable(d);
                        view.showMessage("");
                    }
                    
                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleData(map);
                    }
                    
                    private void handleData(Map<String, Object> map) {
                        view.showEmpty();
                        // Appointment results use showDetail, unlike loadRoomDetail, which delivers
                        // through showData.
                        view.showDetail(map);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // On failure showEmpty runs before the toast, matching the success path's
                        // order, and showDetail is not called.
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
