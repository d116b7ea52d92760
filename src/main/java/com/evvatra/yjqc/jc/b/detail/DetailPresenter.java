/*
 * Sends two network requests for the detail screen, a room-order commit and a prepay call, and
 * routes each answer to the view. Each method gets ApiService from the wrapped ApiModel, runs the
 * call on the RxJava IO scheduler and delivers callbacks on the Android main thread. Both paths
 * call showMessage("") on subscribe, then showEmpty before either the result or an error toast, so
 * the view sees the same sequence however the call ends.
 */
package com.evvatra.yjqc.jc.b.detail;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The view is typed DetailView of Map so payOrder can hand a raw map to showDetail, while
 * submitForm uses showResult with a ResultBean.
 */
public class DetailPresenter extends DefaultPresenter<DetailView<Map<String, Object>>, DetailModel> {
    
    public DetailPresenter(DetailView<Map<String, Object>> view, DetailModel model) {
        super(view, model);
    }
    
    public void submitForm(long roomId, long hotelId, String startDate, String endDate, int peopleNumber,
            int pet, String name, String account, String passportId, String arrivalTime, String leaveTime,
            String note, String couponId) {
        ApiService service = model.getModel().getService(ApiService.class);
        // Arguments are forwarded in order, but the two slots after note are always null, so a
        // caller cannot set them from here; couponId goes last.
        service.commitRoomOrder(roomId, hotelId, startDate, endDate, peopleNumber, pet, name, account, passportId,
                arrivalTime, leaveTime, note, null, null, couponId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to addDisposable from DefaultPresenter before any
                        // view call, so it is registered even if the request fails at once.
                        addDisposable(d);
                        view.showMessage("");
                    }
                    
                    @Override
                    public void onNext(ResultBean map) {
                        handleResult(map);
                    }
                    
                    private void handleResult(ResultBean map) {
                        view.showEmpty();
                        view.showResult(map);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException gets a fixed toast text; any other error shows its
                        // toString(), which includes the class name and message.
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
     * Sid is boxed and forwarded as is to prepayAli; the response map reaches the view through
     * showDetail, not the BaseView data callback.
     */
    public void payOrder(Long sid) {
        ApiService as = model.getModel().getService(ApiService.class);
        as.prepayAli(sid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }
                    
                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleData(map);
                    }
                    
                    private void handleData(Map<String, Object> map) {
                        view.showEmpty();
                        view.showDetail(map);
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
