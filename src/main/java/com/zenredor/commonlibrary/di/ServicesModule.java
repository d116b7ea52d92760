/*
 * Builds the app-wide services behind the DI graph: the ActivityStack, the greenDAO session, the
 * OkHttp builder and client, two interceptor adapters and the Retrofit instance. Networking is
 * assembled in stages: provideOkHttpBuilder sets timeouts and runs the OkHttp hook,
 * provideOkHttpClient may add an interceptor and then builds, and provideRetrofit wraps that
 * client with the base URL, RxJava2 adapter and Gson converter before running the Retrofit hook.
 * The module keeps no state; sharing comes from the caching wrappers in DaggerAppComponent.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;
import android.support.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.bean.todo.DaoMaster;
import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.database.DatabaseOpenHelper;
import com.zenredor.commonlibrary.interceptor.ApiService;
import com.zenredor.commonlibrary.interceptor.HttpLoggingInterceptor;
import com.zenredor.commonlibrary.net.NetInterceptor;

import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServicesModule {

    public ActivityStack provideRepository(Application application){
        return new ActivityStack(application);
    }

    public DaoSession provideDaoSession(Application application){
        DatabaseOpenHelper helper = new DatabaseOpenHelper(application, "common_library_db",null);
        // The writable database is opened before DaoMaster is built, since the master and every
        // session it creates work on this handle.
        Database database = helper.getWritableDb();
        DaoMaster master = new DaoMaster(database);
        return master.newSession();
    }

    /**
     * okHttp 网路配置
     */
    public OkHttpClient.Builder provideOkHttpBuilder(Application
                                              application, ServicesModule.OkHttpConfig configuration){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Defaults are set before the hook runs, so a hook calling readTimeout(30, SECONDS)
        // replaces the 10-second read timeout.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        if (configuration != null){
            configuration.configure(application, builder);
        }
        return builder;
    }
    public OkHttpClient provideOkHttpClient(Application application, @Nullable ServicesModule.OkHttpConfig configuration, OkHttpClient.Builder builder,
                                 @Nullable NetInterceptor networkClient, @Nullable Interceptor loggingInterceptor,
                                 @Nullable Interceptor headerInterceptor){
        // Mutates the builder passed in, so calling this twice with the same builder would add the
        // header interceptor twice; interceptors added after build() do not reach the returned
        // client.
        if (networkClient != null){
            builder.addInterceptor(headerInterceptor);
        }
        return builder.build();
    }
    public Interceptor provideLoggingInterceptor(ApiService logInterceptor){
        return logInterceptor;
    }
    public Interceptor provideHeaderInterceptor(HttpLoggingInterceptor headerInterceptor){
        return headerInterceptor;
    }
    public Retrofit provideRetrofit(Application application, @Nullable ServicesModule.RetrofitConfig configuration,
                                    OkHttpClient okHttpClient, HttpUrl httpUrl, @Nullable Gson gson){
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so a path of /api/ works
        // and /api throws IllegalArgumentException here; factories the hook adds come after these
        // two.
        builder
                .baseUrl(httpUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (configuration != null){
            configuration.configure(application, builder);
        }
        return builder.build();

    }


    public interface RetrofitConfig {
        void configure(Application context, Retrofit.Builder builder);
    }
    public interface GsonConfig{
        void configure(Application context, GsonBuilder builder);
    }
    public interface OkHttpConfig{
        void configure(Application context, OkHttpClient.Builder builder);
    }

}
