package com.zenredor.commonlibrary.di;

import b.u;

import com.zenredor.commonlibrary.interceptor.HttpLoggingInterceptor;

/**
 * Exposes the HttpLoggingInterceptor from its provider as type u through
 * ServicesModule.provideHeaderInterceptor. provideOkHttpClient adds it only when networkClient is
 * non-null.
 */
public final class HeaderInterceptorProvider implements a.a.b_2 {
    private final ServicesModule servicesModule;

    private final javax.a.a_2<HttpLoggingInterceptor> headerInterceptorProvider;

    public HeaderInterceptorProvider(ServicesModule servicesModule, javax.a.a_2<HttpLoggingInterceptor> headerInterceptorProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert headerInterceptorProvider != null;
        this.headerInterceptorProvider = headerInterceptorProvider;
    }

    public static a.a.b_2<u> create(ServicesModule servicesModule, javax.a.a_2<HttpLoggingInterceptor> headerInterceptorProvider) {
        return new HeaderInterceptorProvider(servicesModule, headerInterceptorProvider);
    }

    @Override
    public Object b() {
        return provideHeaderInterceptor();
    }

    public u provideHeaderInterceptor() {
        return a.a.c_2.a(servicesModule.provideHeaderInterceptor(headerInterceptorProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
