/*
 * Runs several service requests and sends each kind of response to its own WalletView callback.
 * loadCategoriesAndDiscount fetches two responses for the same id and delivers them together to
 * showList. loadGoodsList and loadWallet both deliver maps to showData. loadGoodsSpecs adds the
 * caller's item position and map to the response before showInfo. Each request registers its
 * subscription with addDisposable, signals the start with a blank showMessage, and calls showEmpty
 * before passing on data or showing an error toast.
 */
package com.evvatra.yjqc.jc.b.wallet;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalletPresenter extends DefaultPresenter<WalletView<Map<String, Object>>, WalletModel> {

    public WalletPresenter(WalletView<Map<String, Object>> view, WalletModel model) {
        super(view,model);
    }

    /**
     * Both requests get the same trans value; zip waits until each has emitted and pairs their
     * first items, so showList is called once per pair, not once per response.
     */
    public void loadCategoriesAndDiscount(Long trans) {
        Observable.zip(
                model.getModel().getService(ApiService.class).listStoreCategories(trans),
                model.getModel().getService(ApiService.class).getStoreDiscount(trans),
                new BiFunction<Map<String, Object>, Map<String, Object>, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Map<String, Object> stringObjectMap, Map<String, Object> stringObjectMap2) throws Exception {
                        // The list order is fixed: index 0 holds the listStoreCategories response
                        // and index 1 the getStoreDiscount response, so the view must read them by
                        // position.
                        List<Map<String, Object>> mapTuple = new ArrayList<>();
                        mapTuple.add(stringObjectMap);
                        mapTuple.add(stringObjectMap2);
                        return mapTuple;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(List<Map<String, Object>> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If either request fails, the zip fails as a whole, so no partial list
                        // reaches the view; only showEmpty and the toast run.
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    // If one source completes without emitting, zip completes with no onNext, and
                    // since this method is empty neither showEmpty nor showList is called.
                    @Override
                    public void onComplete() {}

                    public void onResult(List<Map<String, Object>> result){
                        view.showEmpty();
                        view.showList(result);
                    }
                });
    }

    /**
     * Passes data and page to listGoodsByCategory unchanged. The response goes to showData, which
     * loadWallet also uses.
     */
    public void loadGoodsList(long data, long page) {
        // The blank showMessage is sent from the calling thread before the request is built,
        // rather than from onSubscribe as in loadCategoriesAndDiscount.
        this.view.showMessage("");
        model.getModel().getService(ApiService.class)
                .listGoodsByCategory(data, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void onResult(Map<String, Object> result){
                        view.showEmpty();
                        view.showData(result);
                    }
                });
    }

    /**
     * goodsId and t select the specs to fetch; current and item are not sent, but are captured by
     * the observer and attached to the response when it arrives.
     */
    public void loadGoodsSpecs(long goodsId, long t, int current, Map<String, Object> item) {
        this.view.showMessage("");
        model.getModel().getService(ApiService.class)
                .listGoodsSpecs(goodsId, t)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void onResult(Map<String, Object> result){
                        view.showEmpty();
                        // The response map is changed in place: "pos" gets current and "goodMap"
                        // gets item, replacing any entries of those names the server sent. For
                        // example, loadGoodsSpecs(7, 1, 2, row) delivers the specs map with pos=2
                        // and goodMap=row added, so showInfo can match the specs to the item that
                        // asked for them.
                        result.put("pos", current);
                        result.put("goodMap", item);
                        view.showInfo(result);
                    }
                });
    }

    /**
     * The blank showMessage is shown in onSubscribe, the same as in loadCategoriesAndDiscount.
     */
    public void loadWallet() {
        model.getModel().getService(ApiService.class)
                .getCoupons()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed wallet load ends with showEmpty and a toast but no showData
                        // call, so a view that branches on "type" receives nothing for it.
                        view.showEmpty();
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void onResult(Map<String, Object> result){
                        view.showEmpty();
                        // The "type" entry is the only thing that tells a coupons response apart
                        // from a loadGoodsList response, since both go to showData.
                        result.put("type", "wallet");
                        // put overwrites any "type" entry in the response, so the view sees
                        // "wallet" there even if the server sent its own type.
                        view.showData(result);
                    }
                });
    }
}
