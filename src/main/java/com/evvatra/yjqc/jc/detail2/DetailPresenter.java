/*
 * Sends three detail-screen requests (user index, follow status change, letter send) to the view.
 * Each method gets an ApiService from the AppHolder singleton cast to ApiModel, subscribes on the
 * IO scheduler and observes on the Android main thread. Each subscription's Disposable goes to
 * addDisposable. Each result goes to a different view method: showData, showDetail or showResult.
 * Failures raise a toast: a fixed no-network text for NoNetworkException, otherwise the
 * exception's toString. The two update methods call showMessage("") on subscribe and hideLoading
 * on both success and error.
 */
package com.evvatra.yjqc.jc.detail2;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.api2.AppHolder;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The view's type argument is fixed to Map<String, Object>, so BaseView's showData receives the
 * raw response map unchanged.
 */
public class DetailPresenter extends DefaultPresenter<DetailView<Map<String,Object>>, DetailBasePresenter> {
    public DetailPresenter(DetailView<Map<String, Object>> view, DetailBasePresenter model) {
        super(view, model);
    }

    /**
     * 请求数据，并将数据传递展示。
     *
     */
    public void loadUserIndex(Long userId) {
        // The cast assumes AppHolder.getInstance() returns an ApiModel; any other type fails here
        // with ClassCastException before a request is made.
        ApiService service = ((ApiModel) AppHolder.getInstance()).getService(ApiService.class);
        Observable<Map<String, Object>> ob = service.getUserIndex(userId);
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the Disposable right away lets the presenter's owner cancel
                        // the request before it answers.
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> result) {
                        // loadUserIndex hides no loading indicator on either path, unlike the two
                        // update methods.
                        handleMap(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // NoNetworkException gets a fixed message; any other error shows its
                        // toString, which can include the class name and raw server text.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    private void handleMap(Map<String, Object> result) {
                        view.showData(result);
                    }
                });
    }

    /**
     * 修改关注状态
     */
    public void followUser(long userId, int status) {
        ApiService service = ((ApiModel) AppHolder.getInstance()).getService(ApiService.class);
        Observable<Map<String, Object>> ob = service.followUser(userId,status);
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                        // Each update call first sends the view an empty message; hideLoading
                        // comes later, from onError or handleMap.
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> result) {
                        handleMap(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // hideLoading runs before the toast so the view leaves its waiting state
                        // even when the request fails.
                        view.hideLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    // A successful follow change hides loading, then passes the response map to
                    // showDetail.
                    private void handleMap(Map<String, Object> result) {
                        view.hideLoading();
                        view.showDetail(result);
                    }
                });
    }

    /**
     * Sends a letter to userId with the remark text, passed to the service unchanged; null and
     * empty remarks are not checked here.
     */
    public void sendLetter(long userId, String remark) {
        ApiService service = ((ApiModel) AppHolder.getInstance()).getService(ApiService.class);
        Observable<Map<String, Object>> ob = service.sendLetter(userId,remark);
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> result) {
                        handleMap(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.hideLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    // Same flow as followUser, except that the response goes to showResult, not
                    // showDetail.
                    private void handleMap(Map<String, Object> result) {
                        view.hideLoading();
                        view.showResult(result);
                    }
                });
    }
}
