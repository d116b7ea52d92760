/*
 * Requests the room list through ApiService on the RxJava IO scheduler and delivers it on the
 * Android main thread. The view sees showMessage("") when the subscription starts, then showEmpty
 * followed by showData with the response map, or showEmpty followed by a toast if the request
 * fails.
 */
package com.evvatra.yjqc.jc.b.profile3;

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
 * Typed to a plain BaseView of Map, as showData is the only data callback used.
 */
public class ProfilePresenter extends DefaultPresenter<BaseView<Map<String, Object>>, ProfileModel> {
    public ProfilePresenter(BaseView<Map<String, Object>> view, ProfileModel model) {
        super(view, model);
    }
    
    public void loadRoomList() {
        ApiService as = model.getModel().getService(ApiService.class);
        as.listRooms().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // addDisposable runs before the view is touched, the same order as in the
                        // other presenters.
                        addDisposable(d);
                        view.showMessage("");
                    }
                    
                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleData(map);
                    }
                    
                    private void handleData(Map<String, Object> map) {
                        view.showEmpty();
                        view.showData(map);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException gets a fixed toast text; every other error is shown
                        // by its toString(), which includes the class name.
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
