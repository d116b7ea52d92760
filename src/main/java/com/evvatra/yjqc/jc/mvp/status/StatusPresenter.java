/*
 * Drives a StatusView for lists of dynamics. Two loaders fetch lists, while updateFavOrLike and
 * deleteDynamic change one item and report back with the caller's position. All four run the
 * ApiService call on the io scheduler, deliver callbacks on the Android main thread and hand the
 * Disposable to addDisposable. The loaders end in showData followed by showLoading, and the item
 * actions call showEmpty before their position callback. Only the loaders toast a dedicated
 * no-network text; the item actions toast e.toString() for every error.
 */
package com.evvatra.yjqc.jc.mvp.status;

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
 * Drives StatusView through four ApiService calls. Only updateFavOrLike and deleteDynamic use the
 * callbacks that take a position.
 */
public class StatusPresenter extends DefaultPresenter<StatusView<Map<String,Object>>, StatusPresenterBase> {

    public StatusPresenter(StatusView<Map<String,Object>> view, StatusPresenterBase model) {
        super(view, model);
    }

    /**
     * Sends updateCustom(userId, type, flg). flg also picks the view callback: 0 goes to
     * showPraiseResult, 1 to showCollectResult, and any other value to neither.
     */
    public void updateFavOrLike(Long userId, int type, int flg, int position) {
        // Example: updateFavOrLike(7L, 2, 1, 5) sends updateCustom(7, 2, 1) and, on success, calls
        // showCollectResult(map, 5). With flg 2 the request is still sent, but no result callback
        // runs.
        model.getModel().getService(ApiService.class)
                .updateCustom(userId, type, flg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error, including NoNetworkException, the view gets showEmpty and
                        // an e.toString() toast, and neither the praise nor the collect callback
                        // runs.
                        view.showEmpty();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(Map<String,Object> object) {
                        // This is the only hideLoading call in the file. onError does not make it.
                        view.hideLoading();
                        view.showEmpty();
                        // flg picks which view callback gets the result
                        if (flg == 0)
                            view.showPraiseResult(object, position);
                        else if (flg == 1)
                            view.showCollectResult(object, position);
                    }
                });
    }

    /**
     * authorType and authorId are passed unchanged to listCustoms, and the whole response map goes
     * to showData.
     */
    public void loadCollectedDynamics(int authorType, Long authorId) {
        model.getModel().getService(ApiService.class)
                .listCustoms(authorType, authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets showLoading, then a fixed no-network toast for
                        // NoNetworkException, or e.toString() otherwise.
                        view.showLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast( "暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(Map<String,Object> object) {
                        view.showData(object);
                        view.showLoading();
                    }
                });
    }

    /**
     * Fetches listUserDynamics(type, userId), with the same flow and order as loadCollectedDynamics.
     */
    public void loadUserDynamics(int type, Long userId) {
        // type and userId are forwarded to listUserDynamics unchanged, with no null check on
        // userId here.
        model.getModel().getService(ApiService.class)
                .listUserDynamics(type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast( "暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(Map<String,Object> object) {
                        view.showData(object);
                        view.showLoading();
                    }
                });
    }

    /**
     * Calls deleteDynamic(userId) and delivers the result to showDeleteResult along with the given
     * position.
     */
    public void deleteDynamic(Long userId, int position) {
        // This is called directly, before the chain is built, so it runs on the caller's thread.
        // It is the only showMessage call in this presenter.
        view.showMessage("");
        model.getModel().getService(ApiService.class)
                .deleteDynamic(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String,Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets showEmpty and an e.toString() toast.
                        // showDeleteResult is not called, so no position is reported.
                        view.showEmpty();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(Map<String,Object> object) {
                        // showEmpty comes first, then showDeleteResult with the position captured when
                        // the call was made.
                        view.showEmpty();
                        view.showDeleteResult(object, position);
                    }
                });
    }
}
