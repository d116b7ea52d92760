/*
 * Sends a new postal address to the server and reports the outcome to a BaseView. addAddress
 * builds the request from the ApiService held by the GraphicBase model, runs it on the io
 * scheduler and handles callbacks on the Android main thread. The view gets showMessage when the
 * call starts, then showEmpty followed by showData with the response map, or showEmpty and a toast
 * if the request fails.
 */
package com.evvatra.yjqc.jc.graphic;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.view.BaseView;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GraphicPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, GraphicBase> {

    public GraphicPresenter(BaseView<Map<String, Object>> view, GraphicBase model) {
        super(view, model);
    }

    /**
     * The province, city and country values are boxed Longs passed to the service in this order,
     * with no check for null.
     */
    public void addAddress(String addName,
                           String addPhone,
                           Long addProvince,
                           Long addCity,
                           Long addCountry,
                           String addAddress
    ) {
        ApiService service = model.getModel().getService(ApiService.class);

        Observable<Map<String, Object>> resultObservable = service.addAddress(addName, addPhone, addProvince, addCity, addCountry, addAddress);

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        // Runs before any network result arrives; the text sent is always empty.
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // showEmpty is called on both outcomes: before the toast here, and before
                        // showData on success.
                        view.showEmpty();

                        if (throwable instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(throwable.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    void showResult(Map<String, Object> values) {
                        view.showEmpty();
                        view.showData(values);
                    }

                });
    }
}
