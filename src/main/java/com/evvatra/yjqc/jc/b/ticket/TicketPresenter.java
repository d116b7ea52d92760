/*
 * Queries bookable rooms and loads appointment details through ApiService, reporting to a
 * TicketView. Each method runs its call on the IO scheduler and handles it on the Android main
 * thread. At subscription it registers the Disposable and calls showMessage. It then calls
 * showEmpty before passing on the result or showing an error toast. The room query yields a typed
 * TicketResultBean, while the detail call yields a raw map, so each goes to its own view callback.
 */
package com.evvatra.yjqc.jc.b.ticket;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.model.TicketResultBean;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TicketPresenter extends DefaultPresenter<TicketView<Map<String, Object>>, TicketBasePresenter> {

    public TicketPresenter(TicketView<Map<String, Object>> view, TicketBasePresenter model) {
        super(view, model);
    }

    /**
     * meetingId is boxed and the other three are strings; all four go to getAppointRoom unchanged.
     */
    public void queryTicket(Long meetingId, String size, String type, String userId) {
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        apiService.getAppointRoom(meetingId, size, type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TicketResultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs synchronously on the caller's thread, before the IO scheduler
                        // starts the request.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(TicketResultBean ticketResultBean) {
                        handleResult(ticketResultBean);
                    }

                    // Reachable only from onNext; showEmpty always precedes showTicketResult.
                    public void handleResult(TicketResultBean ticketResultBean) {
                        view.showEmpty();
                        view.showTicketResult(ticketResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // Network loss gets a fixed message; other errors show their toString
                        // text.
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
     * Same cycle as queryTicket, but getAppointDetail returns a raw map that goes to showTicketMap
     * rather than the generic showData.
     */
    public void loadAppointDetail(Long id, String name, String timeBlock, String userId) {
        ApiService apiService = (ApiService) model.getModel().getService(ApiService.class);
        apiService.getAppointDetail(id, name, timeBlock, userId)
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
                        view.showTicketMap(map);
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

                    // Completion is ignored; the view is reset only in onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
