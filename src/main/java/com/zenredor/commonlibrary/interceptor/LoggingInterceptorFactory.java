/*
 * Dagger factory pairing a NetInterceptor provider with a LogLevel provider; get() reads both at
 * call time, so a provider whose value changes affects only interceptors built afterwards.
 */
package com.zenredor.commonlibrary.interceptor;

import com.zenredor.commonlibrary.net.NetInterceptor;

/**
 * Builds the header interceptor (HttpLoggingInterceptor) from the network client and the log
 * level. DaggerAppComponent does not cache it, so each get() makes a new one.
 */
public final class LoggingInterceptorFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
    private final javax.inject.Provider<NetInterceptor> networkClientProvider;

    /**
     * Supplies the LogLevel passed as the interceptor's second argument.
     */
    private final javax.inject.Provider<LogLevel> requestHandlerProvider;

    public LoggingInterceptorFactory(javax.inject.Provider<NetInterceptor> networkClientProvider,
                                     javax.inject.Provider<LogLevel> requestHandlerProvider) {
        // Null providers are caught here only when assertions are enabled.
        assert networkClientProvider != null;
        this.networkClientProvider = networkClientProvider;
        assert requestHandlerProvider != null;
        this.requestHandlerProvider = requestHandlerProvider;
    }

    public static dagger.internal.Factory<HttpLoggingInterceptor> create(javax.inject.Provider<NetInterceptor> networkClientProvider,
                                                                         javax.inject.Provider<LogLevel> requestHandlerProvider) {
        return new LoggingInterceptorFactory(networkClientProvider, requestHandlerProvider);
    }

    @Override
    public HttpLoggingInterceptor get() {
        // Both providers are read on every call, and neither value is cached.
        return new HttpLoggingInterceptor(networkClientProvider.get(), requestHandlerProvider.get());
    }
}
