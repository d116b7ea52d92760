/*
 * Supplies an ObservableTransformer, applied with compose, that checks server replies decoded as
 * maps. A "code" of 200 re-emits the map. Any other code becomes an error: 500 carries an empty
 * message and the rest carry the server's "msg". A 401 also opens the login screen before
 * erroring. Upstream work is subscribed on the io scheduler and results arrive on the Android main
 * thread.
 */
package com.evvatra.yjqc.api;

import android.content.Intent;
import android.util.Log;

import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.ui.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Description : Rxjava2结果处理---转化器
 */
public class RxHelper {


    /**
     * 预处理返回数据
     */
    public static ObservableTransformer<Map<String, Object>, Map<String, Object>> handleResult() {
        return new ObservableTransformer<Map<String, Object>, Map<String, Object>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(Observable<Map<String, Object>> upstream) {
                // flatMap turns each reply map into either a one-item Observable or an error
                // Observable, so one bad reply ends the stream with onError.
                return upstream.flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(Map<String, Object> map) throws Exception {

                        // Gson decodes JSON numbers in an untyped map as Double, so {"code":200}
                        // gives 200.0. A missing code fails on unboxing, and flatMap delivers that
                        // as onError.
                        double code = (double) map.get("code");
                        Observable<Map<String, Object>> observable = null;
                        if (map != null && code == 200) {
                            observable = createObservable(map);
                        } else {
                            if(code == 401) {
                            	// Starting an activity from the application context requires
                            	// FLAG_ACTIVITY_NEW_TASK. The stream still errors with the server
                            	// message afterwards.
                            	Intent intent = new Intent(App.context(), LoginActivity.class);
                            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            	App.context().startActivity(intent);
                            }
                            // Appending to "" turns a missing msg into the text "null" rather than
                            // throwing.
                            String literal = "";
                            literal += map.get("msg");
                            // Code 500 is treated as "no data", and the error gets an empty
                            // message so subscribers can tell it apart from real failures.
                            if (code == 500) {
                                //无数据 （封装返回空）
                                observable = Observable.error(new Exception(""));
                            } else {
                                observable = Observable.error(new Exception(literal));
                            }
                        }
                        return observable;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 构建一个Observable
     */
    private static <T> Observable<T> createObservable(final Map<String, Object> map) {
        // Emits the map once, unchecked-cast to T, and then completes. An exception thrown while
        // emitting is routed to onError instead of escaping subscribe.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    if (map != null) {
                        Log.i("RxHelper", "subscribe: ");
                        e.onNext((T) map);
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }
}
