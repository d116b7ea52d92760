/*
 * Exposes the HttpLoggingInterceptor as a plain okhttp3 Interceptor by passing it through
 * ServicesModule.provideHeaderInterceptor, which returns its argument unchanged. The interceptor
 * is taken from the injected provider on each call.
 */
package com.zenredor.commonlibrary.di;

import okhttp3.Interceptor;

import com.zenredor.commonlibrary.interceptor.HttpLoggingInterceptor;

public final class HeaderInterceptorProvider implements dagger.internal.Factory {
    private final ServicesModule servicesModule;

    /**
     * Supplies the HttpLoggingInterceptor that becomes the returned Interceptor;
     * DaggerAppComponent builds this provider with LoggingInterceptorFactory.
     */
    private final javax.inject.Provider<HttpLoggingInterceptor> headerInterceptorProvider;

    public HeaderInterceptorProvider(ServicesModule servicesModule, javax.inject.Provider<HttpLoggingInterceptor> headerInterceptorProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert headerInterceptorProvider != null;
        this.headerInterceptorProvider = headerInterceptorProvider;
    }

    public static dagger.internal.Factory<Interceptor> create(ServicesModule servicesModule, javax.inject.Provider<HttpLoggingInterceptor> headerInterceptorProvider) {
        return new HeaderInterceptorProvider(servicesModule, headerInterceptorProvider);
    }

    @Override
    public Object get() {
        return provideHeaderInterceptor();
    }

    public Interceptor provideHeaderInterceptor() {
        // A null from the provider passes through the module unchanged and fails here with the
        // non-null message.
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideHeaderInterceptor(headerInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
