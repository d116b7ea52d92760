/*
 * Exposes the five app-wide objects the DI graph builds; DaggerAppComponent implements it and
 * returns the same instance from each getter after the first call.
 */
package com.zenredor.commonlibrary.di.component;

import okhttp3.OkHttpClient;

import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.util.image.CacheManager;

import retrofit2.Retrofit;

public interface AppComponent {

    OkHttpClient getHttpClient();

    Retrofit getRetrofit();

    CacheManager getCacheManager();

    DaoSession getDaoSession();

    ActivityStack getRepository();

}
