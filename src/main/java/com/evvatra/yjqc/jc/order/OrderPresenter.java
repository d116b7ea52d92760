/*
 * Loads, cancels and prepays orders through ApiService and sends each response to a different
 * OrderView method. All three calls run on the io scheduler, report on the Android main thread and
 * register their subscription with addDisposable when they start. fetchOrder is the only one whose
 * response is cast to OrderBean; cancelOrder and payOrder receive maps. On error, fetchOrder calls
 * showLoading before its toast, and the other two call showEmpty.
 */
package com.evvatra.yjqc.jc.order;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.model.OrderBean;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.Map;

public class OrderPresenter extends DefaultPresenter<OrderView<Map<String, Object>>, OrderContext> {

    public OrderPresenter(OrderView<Map<String, Object>> view, OrderContext context) {
        super(view, context);
    }
    /**
     * No showMessage call is made at subscribe time. showLoading runs before showOrder on success
     * and before the toast on failure.
     */
    public void fetchOrder(int orderId) {
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);

        service.listOrderNews(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to OrderBean rather than Map, so a map response
                        // here would throw ClassCastException.
                        onData((OrderBean) o);
                    }

                    public void onData(OrderBean value) {
                        view.showLoading();
                        view.showOrder(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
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
     * Takes a primitive long, so the order ID cannot be null. The response map goes to
     * showOrderData.
     */
    public void cancelOrder(long orderId) {
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);

        service.cancelOrder(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, which is narrowed here to Map for
                        // showOrderData.
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showEmpty();
                        view.showOrderData(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // Network loss shows a fixed toast, and anything else shows its toString.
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
     * Takes a boxed Long and passes it to prepayAli without a null check. The response map reaches
     * showOrderResult as received.
     */
    public void payOrder(Long orderId) {
        ApiService service = ((ApiModel) model.getModel()).getService(ApiService.class);

        service.prepayAli(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        onData((Map) o);
                    }

                    public void onData(Map<String, Object> value) {
                        view.showEmpty();
                        view.showOrderResult(value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // As in cancelOrder, showMessage("") runs before any response, and
                        // showEmpty comes before both the result and the error toast.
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
