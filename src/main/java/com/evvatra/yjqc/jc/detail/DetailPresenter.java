/*
 * Fetches two remote maps for a detail screen and hands them to a DetailView. loadSeckillGoods
 * requests the list for one news id and delivers it through showData, while listRoles requests the
 * role list and delivers it through showData2. Both build their request from the ApiService held
 * by the DetailBase model, run it on the io scheduler and receive callbacks on the Android main
 * thread. Each subscription is handed to addDisposable as soon as it starts, and a failure ends in
 * a short toast.
 */
package com.evvatra.yjqc.jc.detail;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.jc.mvp.seckill.DetailView;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DetailPresenter extends DefaultPresenter<DetailView<Map<String, Object>>, DetailBase> {

    public DetailPresenter(DetailView<Map<String, Object>> view, DetailBase model) {
        super(view, model);
    }

    /**
     * newsId is passed to listSecondKillNews as given, with no check for null or empty values.
     */
    public void loadSeckillGoods(String newsId){
        ApiService service = model.getModel().getService(ApiService.class);

        Observable<Map<String, Object>> resultObservable = service.listSecondKillNews(newsId);

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showLoading();

                        // NoNetworkException gets a fixed message; any other throwable is shown by
                        // its toString, which includes the exception class name as well as its
                        // message.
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
                        view.showLoading();
                        view.showData(values);
                    }

                });
    }

    /**
     * Unlike loadSeckillGoods, this error path leaves the view untouched and only toasts. Results
     * go to showData2, so the view receives the role list on a separate callback from the news
     * list.
     */
    public void listRoles(){
        ApiService service = model.getModel().getService(ApiService.class);

        Observable<Map<String, Object>> resultObservable = service.listRoles();

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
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
                        view.showData2(values);
                    }

                });
    }
}
