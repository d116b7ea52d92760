/*
 * Loads the data for the "mine" screen and fetches an access token, handing each result to the
 * view through getView(). loadMineData sends three API requests together and zips their answers
 * into one list in a fixed order, so the view callbacks pick each result by its position.
 * openBeautyPage sends one token request and passes only a successful result on. Both
 * subscriptions are registered with addSubscription so the BasePresenter can manage them.
 */
package com.evvatra.yjqc.ui.mine;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.MineView> implements MineContract.MinePresenter{


    @Override
    public void loadMineData() {
        // zip waits for one emission from each of the three sources before combining them; if any
        // one of them errors, the chain goes straight to onError and none of the view callbacks
        // run.
        Observable.zip(App.getMainComponent()
                        .getRetrofit().create(ApiService.class)
                        .getSignInStatus(),
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listLetters(),
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .listRoles(), new Function3<Map<String, Object>, Map<String, Object>, Map<String, Object>, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Map<String, Object> o1, Map<String, Object> o2, Map<String, Object> o3) throws Exception {
                        // The order of these adds is the contract handleList depends on: index 0
                        // is the sign-in status, 1 the letters, 2 the roles.
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        mapList.add(o1);
                        mapList.add(o2);
                        mapList.add(o3);
                        return mapList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The unchecked cast holds because the zip function above always returns a
                        // List of maps.
                        handleList((List<Map<String, Object>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A NoNetworkException gets a fixed no-network toast; any other error
                        // shows its toString() text.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleList(List<Map<String, Object>> mapList) {
                        // Positions map to callbacks as 0 to onClockStatusLoaded, 1 to
                        // onMessagesLoaded and 2 to onVipLevelLoaded.
                        getView().onClockStatusLoaded(mapList.get(0));
                        getView().onMessagesLoaded(mapList.get(1));
                        getView().onVipLevelLoaded(mapList.get(2));
                    }
                });
    }


    @Override
    public void openBeautyPage() {
        ApiObserver<Map<String, Object>> apiObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                getView().onLiveInfoLoaded(result);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        };
        // handleResult is composed before subscribing, and subscribeWith returns the same
        // observer, which is then registered; only onSuccess reaches the view, so a failure
        // produces no view call.
        addSubscription(App.getMainComponent()
                .getRetrofit().create(ApiService.class)
                .getAccessToken()
                .compose(RxHelper.<Map<String, Object>>handleResult())
                .subscribeWith(apiObserver));
    }
}
