/*
 * Fetches sign-in status and performs sign-in through ApiService, passing each response map to a
 * ProfileView. Both methods make the call on the IO scheduler and handle it on the Android main
 * thread. Each registers the Disposable and calls showMessage at subscription, then calls
 * showEmpty before either the result or an error toast. The view tells the two responses apart
 * only by which method receives them: showData for status, showProfile for sign-in.
 */
package com.evvatra.yjqc.jc.b.profile2;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ProfilePresenter extends DefaultPresenter<ProfileView<Map<String, Object>>, ProfileBasePresenter> {

    public ProfilePresenter(ProfileView<Map<String, Object>> view, ProfileBasePresenter model) {
        super(view, model);
    }

    public void loadClockInStatus() {
        // ApiService is looked up anew on each call rather than kept in a field.
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        apiService.getSignInStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the caller's thread before the IO work starts, so the Disposable
                        // is registered and showMessage called within loadClockInStatus itself.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleMap(map);
                    }

                    // showData comes from BaseView, so the status map uses the generic data
                    // callback, unlike clockIn's result.
                    public void handleMap(Map<String, Object> map) {
                        view.showEmpty();
                        view.showData(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // Network loss gets a fixed message; other errors show the exception's
                        // toString text.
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

    public void clockIn() {
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        // Each call subscribes independently, so two calls send two signIn requests and produce
        // two showProfile callbacks.
        apiService.signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        handleMap(map);
                    }

                    public void handleMap(Map<String, Object> map) {
                        view.showEmpty();
                        view.showProfile(map);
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

                    // Nothing happens on completion; the view is reset only in onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
