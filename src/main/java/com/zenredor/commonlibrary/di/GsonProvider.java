package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Builds Gson through AppModule.createGson from the application and the optional Gson hook.
 * DaggerAppComponent wraps this provider in a.a.a_2.a.
 */
public final class GsonProvider implements a.a.b_2 {
    private final AppModule appModule;

    private final javax.a.a_2<Application> applicationProvider;

    private final javax.a.a_2<ServicesModule.GsonConfig> gsonConfigProvider;

    public GsonProvider(AppModule appModule, javax.a.a_2<Application> applicationProvider,
                        javax.a.a_2<ServicesModule.GsonConfig> gsonConfigProvider) {
        assert appModule != null;
        this.appModule = appModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert gsonConfigProvider != null;
        this.gsonConfigProvider = gsonConfigProvider;
    }

    public static a.a.b_2<Gson> create(AppModule appModule, javax.a.a_2<Application> applicationProvider, javax.a.a_2<ServicesModule.GsonConfig> gsonConfigProvider) {
        return new GsonProvider(appModule, applicationProvider, gsonConfigProvider);
    }

    @Override
    public Object b() {
        return provideGson();
    }

    /**
     * Both inputs are fetched from their providers on every call, before createGson runs.
     */
    public Gson provideGson() {
        return a.a.c_2.a(appModule.createGson(applicationProvider.b(), gsonConfigProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
