/*
 * Exposes the ApiService instance as a plain okhttp3 Interceptor by passing it through
 * ServicesModule.provideLoggingInterceptor, which returns its argument unchanged. A null from the
 * injected provider is rejected by checkNotNull with the non-null message.
 */
package com.zenredor.commonlibrary.di;

import okhttp3.Interceptor;

import com.zenredor.commonlibrary.interceptor.ApiService;

public final class LoggingInterceptorProvider implements dagger.internal.Factory {
    private final ServicesModule servicesModule;

    /**
     * Supplies the ApiService to adapt; DaggerAppComponent builds it with ServiceFactory from the
     * network client and request handler providers, cached by DoubleCheck.
     */
    private final javax.inject.Provider<ApiService> loggingInterceptorProvider;

    public LoggingInterceptorProvider(ServicesModule servicesModule, javax.inject.Provider<ApiService> loggingInterceptorProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    public static dagger.internal.Factory<Interceptor> create(ServicesModule servicesModule, javax.inject.Provider<ApiService> loggingInterceptorProvider) {
        return new LoggingInterceptorProvider(servicesModule, loggingInterceptorProvider);
    }

    @Override
    public Object get() {
        return provideLoggingInterceptor();
    }

    public Interceptor provideLoggingInterceptor() {
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideLoggingInterceptor(loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
