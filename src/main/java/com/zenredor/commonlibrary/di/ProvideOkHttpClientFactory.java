/*
 * Adapts ServicesModule.provideOkHttpClient to Dagger's Factory interface. The constructor
 * captures the module and six providers, create is the static entry point the component calls, and
 * get pulls one value from every provider and passes them all to the module method. The factory
 * keeps no client of its own, so each get() asks the module to build again; any caching comes from
 * whatever wraps it.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.zenredor.commonlibrary.net.NetInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient through ServicesModule.provideOkHttpClient from the builder, the network
 * client and the two interceptors. DaggerAppComponent wraps this provider in DoubleCheck.provider.
 */
public final class ProvideOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final ServicesModule servicesModule;

    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider;

    private final javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    private final javax.inject.Provider<NetInterceptor> networkClientProvider;

    /**
     * Two providers of the same Interceptor type; only their position in the provideOkHttpClient
     * call decides which argument each one fills, so swapping them swaps the interceptors' roles.
     */
    private final javax.inject.Provider<Interceptor> loggingInterceptorProvider;

    private final javax.inject.Provider<Interceptor> headerInterceptorProvider;

    public ProvideOkHttpClientFactory(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider,
                                      javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider,
                                      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
                                      javax.inject.Provider<NetInterceptor> networkClientProvider,
                                      javax.inject.Provider<Interceptor> loggingInterceptorProvider,
                                      javax.inject.Provider<Interceptor> headerInterceptorProvider) {
        // Each assert rejects a null dependency only when Java assertions are enabled; otherwise a
        // null provider is stored and fails later with a NullPointerException in get().
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert okHttpConfigProvider != null;
        this.okHttpConfigProvider = okHttpConfigProvider;
        assert okHttpBuilderProvider != null;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
        assert networkClientProvider != null;
        this.networkClientProvider = networkClientProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        assert headerInterceptorProvider != null;
        this.headerInterceptorProvider = headerInterceptorProvider;
    }

    /**
     * Static equivalent of the constructor, typed as Factory so callers depend only on get().
     */
    public static dagger.internal.Factory<OkHttpClient> create(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider,
                                                               javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider,
                                                               javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
                                                               javax.inject.Provider<NetInterceptor> networkClientProvider,
                                                               javax.inject.Provider<Interceptor> loggingInterceptorProvider,
                                                               javax.inject.Provider<Interceptor> headerInterceptorProvider) {
        return new ProvideOkHttpClientFactory(servicesModule, applicationProvider, okHttpConfigProvider, okHttpBuilderProvider,
                networkClientProvider, loggingInterceptorProvider, headerInterceptorProvider);
    }

    @Override
    public OkHttpClient get() {
        // Arguments are evaluated left to right, so the providers are queried in parameter order,
        // and each may hand back a fresh instance unless it caches. A null from the module becomes
        // a NullPointerException carrying the message below, so a null client never reaches
        // callers.
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideOkHttpClient(applicationProvider.get(),
                okHttpConfigProvider.get(), okHttpBuilderProvider.get(), networkClientProvider.get(),
                loggingInterceptorProvider.get(), headerInterceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
