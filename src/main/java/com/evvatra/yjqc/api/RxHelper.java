package com.evvatra.yjqc.api;

import android.content.Intent;
import android.util.Log;

import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.ui.login.LoginActivity;

import io.a.d.h;
import io.a.l;
import io.a.m;
import io.a.n;
import io.a.p;
import io.a.q;

import java.util.Map;

/**
 * Description : Rxjava2结果处理---转化器
 */
public class RxHelper {


    /**
     * 预处理返回数据
     */
    public static <T> q<Map<String, Object>, T> handleResult() {
        return new q<Map<String, Object>, T>() {
            @Override
            public p<T> a(l<Map<String, Object>> upstream) {
                return upstream.flatMap(new h<Map<String, Object>, p<T>>() {
                    @Override
                    public p<T> apply(Map<String, Object> map) throws Exception {

                        double code = (double) map.get("code");
                        l<T> observable = null;
                        if (map != null && code == 200) {
                            observable = createObservable(map);
                        } else {
                            if(code == 401) {
                            	Intent intent = new Intent(App.context(), LoginActivity.class);
                            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            	App.context().startActivity(intent);
                            }
                            String literal = "";
                            literal += map.get("msg");
                            if (code == 500) {
                                //无数据 （封装返回空）
                                observable = l.error(new Exception(""));
                            } else {
                                observable = l.error(new Exception(literal));
                            }
                        }
                        return observable;
                    }
                }).subscribeOn(io.a.i.a_2.b()).observeOn(io.a.a.b.a_2.a());
            }
        };
    }

    /**
     * 构建一个Observable
     */
    private static <T> l<T> createObservable(final Map<String, Object> map) {
        return l.create(new n<T>() {
            @Override
            public void a(m<T> e) {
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
