/*
 * Sends the appointment screen's ticket and order requests and hands each reply to an OrderView.
 * Every public method follows one pattern. It gets ApiService from the held ApiModel, runs the
 * call on the RxJava IO scheduler and observes it on the Android main thread. It registers the
 * Disposable with addDisposable, then routes the reply to one view method, or on failure calls
 * showEmpty and shows a toast. The methods share only the view and model passed to
 * DefaultPresenter, and none of them depends on another having run first.
 */
package com.evvatra.yjqc.jc.appoint;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.jc.mvp.appoint.OrderView;
import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The view's type argument is Map<String, Object>, and every reply here is such a map except
 * buyTicket's ResultBean, which goes to showOrder.
 */
public class OrderPresenter extends DefaultPresenter<OrderView<Map<String, Object>>, OrderBasePresenter> {
    public OrderPresenter(OrderView<Map<String, Object>> view, OrderBasePresenter orderBasePresenter) {
        super(view, orderBasePresenter);
    }
    /**
     * Requests listAppointRooms and passes the whole reply map to showData without reading any
     * field of it.
     */
    public void loadTicketCount() {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).listAppointRooms();
        // subscribeOn keeps the network call off the main thread, and observeOn moves onNext and
        // onError back to the Android main thread, so the view calls inside them run there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onSubscribe runs when subscribe is called, before any reply arrives, so
                        // the Disposable is registered and showMessage is called with an empty
                        // string while the request is still pending.
                        addDisposable(disposable);
                        view.showMessage("");
                    }
                    @Override
                    public void onNext(Map<String, Object> remark) {
                        // Runs only on a successful reply; if the request fails this is skipped
                        // and onError alone updates the view.
                        this.handleResult(remark);
                    }
                    private void handleResult(Map<String, Object> remark) {
                        // Here showData runs before showEmpty, while exchangeTicketWithCoins and
                        // payOrder call showEmpty first, so a view cannot rely on one order across
                        // these methods.
                        view.showData(remark);
                        view.showEmpty();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure showEmpty is the only view call. The toast is a fixed
                        // no-network message for NoNetworkException and e.toString() for any other
                        // error, which shows the exception class followed by its message.
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    // Completion makes no view call; all view updates happen in onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * roomId, goldCoin and silverCoin are passed to deductCoin unchanged. None of them is checked
     * here, including a null roomId.
     */
    public void exchangeTicketWithCoins(Long roomId, int goldCoin, int silverCoin) {
        // The reply map goes to showOrders, which is a different view method from buyTicket's
        // showOrder and payOrder's showOrderMap.
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).deductCoin(roomId, goldCoin, silverCoin);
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
                        // showEmpty runs before showOrders, so the view receives the orders map
                        // last.
                        view.showEmpty();
                        view.showOrders(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * roomId is a primitive long, so unlike payOrder's Long a null id cannot reach the call; the
     * reply is a typed ResultBean rather than a map.
     */
    public void buyTicket(long roomId) {
        Observable<ResultBean> observable=model.getModel().getService(ApiService.class).buyTicket(roomId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }
                    @Override
                    public void onNext(ResultBean result) {
                        this.handleResult(result);
                    }
                    private void handleResult(ResultBean result) {
                        // The ResultBean is passed to showOrder untouched, then showEmpty runs,
                        // the same order that loadTicketCount uses.
                        view.showOrder(result);
                        view.showEmpty();
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends prepayAli for the given order, with orderId passed as a boxed Long and not checked for
     * null before the call.
     */
    public void payOrder(Long orderId) {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).prepayAli(orderId);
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
                        // showEmpty runs first, then the whole prepay reply map goes to
                        // showOrderMap; none of its fields are read here.
                        view.showEmpty();
                        view.showOrderMap(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
