package com.zenredor.commonlibrary.di;

import b.u;

import com.zenredor.commonlibrary.interceptor.ApiService;

/**
 * Exposes the ApiService built by ServiceFactory as type u through
 * ServicesModule.provideLoggingInterceptor. DaggerAppComponent stores it as
 * loggingInterceptorAdapterProvider and passes it to provideOkHttpClient.
 */
public final class LoggingInterceptorProvider implements a.a.b_2 {
    private final ServicesModule servicesModule;

    private final javax.a.a_2<ApiService> loggingInterceptorProvider;

    public LoggingInterceptorProvider(ServicesModule servicesModule, javax.a.a_2<ApiService> loggingInterceptorProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    public static a.a.b_2<u> create(ServicesModule servicesModule, javax.a.a_2<ApiService> loggingInterceptorProvider) {
        return new LoggingInterceptorProvider(servicesModule, loggingInterceptorProvider);
    }

    @Override
    public Object b() {
        return provideLoggingInterceptor();
    }

    public u provideLoggingInterceptor() {
        return a.a.c_2.a(servicesModule.provideLoggingInterceptor(loggingInterceptorProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
