/*
 * Loads the summary screen's tag dictionary, room list and coin wallet, and routes each reply to a
 * SummaryView. All three methods share one shape. Each makes an ApiService call from the held
 * ApiModel, runs it on the RxJava IO scheduler and observes it on the Android main thread,
 * registering the Disposable with addDisposable. Success feeds a view method, and failure calls
 * showEmpty and shows a toast. loadTagList and loadRoomList both end in showData, so the view
 * cannot tell their replies apart by the callback alone.
 */
package com.evvatra.yjqc.jc.summary;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SummaryPresenter extends DefaultPresenter<SummaryView<Map<String, Object>>, SummaryBasePresenter> {
    public SummaryPresenter(SummaryView<Map<String, Object>> view, SummaryBasePresenter basePresenter) {
        super(view, basePresenter);
    }
    /**
     * Requests listIndexDicts and hands the whole reply map to showData after showEmpty.
     */
    public void loadTagList() {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).listIndexDicts();
        // Off-main-thread request, main-thread delivery: onNext and onError run on the Android
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs at subscribe time, before the reply, registering the request with
                        // addDisposable and calling showMessage with an empty string.
                        addDisposable(disposable);
                        view.showMessage("");
                    }
                    @Override
                    public void onNext(Map<String, Object> addressList) {
                        this.handleResult(addressList);
                    }
                    private void handleResult(Map<String, Object> addressList) {
                        view.showEmpty();
                        view.showData(addressList);
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // The toast shows the fixed no-network text only for NoNetworkException;
                        // any other failure shows e.toString(), meaning its class name and
                        // message.
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Feeds showData exactly as loadTagList does, so when both are in flight the reply that
     * arrives last wins. For example, calling loadTagList and then loadRoomList, with the room
     * reply landing first, leaves the tag map as the latest showData.
     */
    public void loadRoomList() {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).listRooms();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }
                    @Override
                    public void onNext(Map<String, Object> addressList) {
                        this.handleResult(addressList);
                    }
                    private void handleResult(Map<String, Object> addressList) {
                        view.showEmpty();
                        view.showData(addressList);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed room load calls showEmpty and never calls showData, so the view
                        // keeps whatever showData last received.
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends getCoupons (the wallet: goldCoin, silverCoin). Its result goes to showSummary instead of showData.
     */
    public void loadWallet() {
        // The reply map is passed whole after showEmpty, and its coin fields are not read here.
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).getCoupons();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }
                    @Override
                    public void onNext(Map<String, Object> result) {
                        this.handleResult(result);
                    }
                    private void handleResult(Map<String, Object> result) {
                        view.showEmpty();
                        view.showSummary(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A wallet failure never reaches showSummary; only showEmpty and the toast
                        // run.
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    // Completion makes no view call, because the wallet map was already delivered
                    // in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
