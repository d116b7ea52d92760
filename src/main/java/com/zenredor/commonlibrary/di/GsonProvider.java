/*
 * Turns the application and the optional Gson hook into a finished Gson by calling
 * AppModule.createGson each time provideGson runs. Both inputs come from providers that are asked
 * at that moment, so constructing this class reads neither of them.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Builds Gson through AppModule.createGson from the application and the optional Gson hook.
 * DaggerAppComponent wraps this provider in DoubleCheck.provider.
 */
public final class GsonProvider implements dagger.internal.Factory {
    private final AppModule appModule;

    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<ServicesModule.GsonConfig> gsonConfigProvider;

    public GsonProvider(AppModule appModule, javax.inject.Provider<Application> applicationProvider,
                        javax.inject.Provider<ServicesModule.GsonConfig> gsonConfigProvider) {
        assert appModule != null;
        this.appModule = appModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert gsonConfigProvider != null;
        this.gsonConfigProvider = gsonConfigProvider;
    }

    public static dagger.internal.Factory<Gson> create(AppModule appModule, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ServicesModule.GsonConfig> gsonConfigProvider) {
        return new GsonProvider(appModule, applicationProvider, gsonConfigProvider);
    }

    @Override
    public Object get() {
        return provideGson();
    }

    public Gson provideGson() {
        // The hook provider may yield null, which createGson accepts; only a null Gson from
        // createGson would trip this check, and GsonBuilder.create does not return null.
        return dagger.internal.Preconditions.checkNotNull(appModule.createGson(applicationProvider.get(), gsonConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
