/*
 * Sends address requests (list, delete, set default) and routes each reply to a RecordView. Each
 * method builds an ApiService call from the held ApiModel, runs it on the RxJava IO scheduler and
 * observes it on the Android main thread. It registers the Disposable with addDisposable, maps
 * success to a view method and maps failure to showEmpty plus a toast. deleteAddress also carries
 * the list position through to the view, so the reply arrives already tied to a row.
 */
package com.evvatra.yjqc.jc.mvp.record;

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

public class RecordPresenter extends DefaultPresenter<RecordView<Map<String, Object>>, RecordBasePresenter> {
    public RecordPresenter(RecordView<Map<String, Object>> view, RecordBasePresenter basePresenter) {
        super(view, basePresenter);
    }
    /**
     * Fetches listAddresses and passes the whole map to showData after showEmpty, without reading
     * any field of it.
     */
    public void loadAddressList() {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).listAddresses();
        // The request runs on the IO scheduler, and its reply and error callbacks come back on the
        // Android main thread where the view is updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registration happens at subscribe time, before the reply; showMessage is
                        // then called with an empty string while the request is pending.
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
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only globalId is sent to the server, while adapterPosition is captured by the observer below
     * and handed back unchanged. For example, deleting the row at position 3 ends in
     * showDeleteResult(reply, 3).
     */
    public void deleteAddress(final long globalId, final int adapterPosition) {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).deleteAddress(globalId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }
                    @Override
                    public void onNext(Map<String, Object> remark) {
                        this.handleResult(remark);
                    }
                    private void handleResult(Map<String, Object> remark) {
                        view.showEmpty();
                        // The position is the value captured when deleteAddress was called, so if
                        // the list changed while the request was in flight the view still receives
                        // that earlier value.
                        view.showDeleteResult(remark, adapterPosition);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed delete never calls showDeleteResult, so the captured row
                        // position is dropped and only showEmpty and the toast run.
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends setDefaultAddress(globalId). Unlike the other handlers, success calls only
     * showSetDefaultResult, and showEmpty runs only on error.
     */
    public void setDefaultAddress(long globalId) {
        Observable<Map<String, Object>> observable=model.getModel().getService(ApiService.class).setDefaultAddress(globalId);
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
                    private void handleResult(Map<String, Object> result) {
                        view.showSetDefaultResult(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failure calls showEmpty even though success does not, so this request
                        // leaves the view through different calls depending on the outcome.
                        view.showEmpty();
                        ToastUtils.showShortToast((e instanceof NoNetworkException)? "暂无网络，请检查网络连接...":e.toString());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
