/*
 * Sends an order submission and a payment request through ApiService and reports each outcome to
 * an OrderView. Both methods look up ApiService from the held ApiModel, run the call on the RxJava
 * IO scheduler and handle results on the Android main thread. At subscription the Disposable is
 * registered and showMessage is called. A result then goes to showEmpty followed by a specific
 * show method, and an error goes to showEmpty followed by a toast.
 */
package com.evvatra.yjqc.jc.b.order;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.jc.mvp.order.OrderView;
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
 * The second type argument is the holder whose getModel supplies the ApiModel, reached through the
 * inherited model field.
 */
public class OrderPresenter extends DefaultPresenter<OrderView<Map<String, Object>>, OrderBasePresenter> {

    public OrderPresenter(OrderView<Map<String, Object>> view, OrderBasePresenter model) {
        super(view, model);
    }

    /**
     * Every argument is forwarded unchanged and in the same order to commitRoomOrder; nothing is
     * checked or converted here, so null boxed Long values reach the service call as they are.
     */
    public void submitOrder(Long userId, Long meetingInfoId, String sidePlatform, String result, int num, int normalPrice, String clientId, String roomId, String queryData, String payMode, String scene, String sceneClientId, Long meetingRoomId, String title, String token) {
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        apiService.commitRoomOrder(userId, meetingInfoId, sidePlatform, result, num, normalPrice, clientId, roomId, queryData, payMode, scene, sceneClientId, meetingRoomId, title, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe is delivered on the thread that called submitOrder, before
                        // the request starts on the IO thread, so addDisposable and showMessage
                        // run synchronously within the call.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    // Reachable only from onNext; showEmpty always comes before showOrderResult,
                    // just as it comes before the toast on the error path.
                    public void handleResult(ResultBean resultBean) {
                        view.showEmpty();
                        view.showOrderResult(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException gets a fixed no-network message; any other error is
                        // shown via toString, which is the exception class name followed by ":
                        // message" when a message exists.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    // Completion does nothing; the view is reset only from onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same request cycle as submitOrder, but the prepayAli response is a raw map handed to
     * showOrderMap.
     */
    public void payOrder(Long id) {
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        apiService.prepayAli(id)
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
                        view.showOrderMap(map);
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
