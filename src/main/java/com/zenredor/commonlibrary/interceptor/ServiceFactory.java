/*
 * Dagger factory that builds a new ApiService from the current NetInterceptor and LogLevel on each
 * get(), keeping no instance itself.
 */
package com.zenredor.commonlibrary.interceptor;

import com.zenredor.commonlibrary.net.NetInterceptor;

/**
 * Builds the logging interceptor (ApiService) from the network client and the log level.
 */
public final class ServiceFactory implements dagger.internal.Factory<ApiService> {
    private final javax.inject.Provider<NetInterceptor> networkClientProvider;

    /**
     * Supplies the LogLevel that decides how much ApiService logs.
     */
    private final javax.inject.Provider<LogLevel> requestHandlerProvider;

    public ServiceFactory(javax.inject.Provider<NetInterceptor> networkClientProvider,
                          javax.inject.Provider<LogLevel> requestHandlerProvider) {
        // These asserts reject null providers only when assertions are enabled.
        assert networkClientProvider != null;
        this.networkClientProvider = networkClientProvider;
        assert requestHandlerProvider != null;
        this.requestHandlerProvider = requestHandlerProvider;
    }

    public static dagger.internal.Factory<ApiService> create(javax.inject.Provider<NetInterceptor> networkClientProvider,
                                                             javax.inject.Provider<LogLevel> requestHandlerProvider) {
        return new ServiceFactory(networkClientProvider, requestHandlerProvider);
    }

    @Override
    public ApiService get() {
        // Reads both providers on every call, so each ApiService gets whatever they return at that
        // moment.
        return new ApiService(networkClientProvider.get(), requestHandlerProvider.get());
    }
}
