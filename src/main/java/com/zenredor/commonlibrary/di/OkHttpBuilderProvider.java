package com.zenredor.commonlibrary.di;

import android.app.Application;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient.Builder with the three 10-second defaults set and then the OkHttp hook
 * applied.
 */
public final class OkHttpBuilderProvider implements dagger.internal.Factory {
    private final ServicesModule servicesModule;

    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider;

    public OkHttpBuilderProvider(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider,
                                 javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert okHttpConfigProvider != null;
        this.okHttpConfigProvider = okHttpConfigProvider;
    }

    public static dagger.internal.Factory<OkHttpClient.Builder> create(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider) {
        return new OkHttpBuilderProvider(servicesModule, applicationProvider, okHttpConfigProvider);
    }

    @Override
    public Object get() {
        return provideOkHttpBuilder();
    }

    /**
     * The same builder is later handed to provideOkHttpClient. That method may add an interceptor
     * to it before calling build(), so changes here land before that step.
     */
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideOkHttpBuilder(applicationProvider.get(), okHttpConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
