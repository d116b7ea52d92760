/*
 * Supplies the LogLevel set through setRequestHandler; if it was left unset, the first get()
 * throws NullPointerException with the non-null message.
 */
package com.zenredor.commonlibrary.di;

import com.zenredor.commonlibrary.interceptor.LogLevel;

public final class RequestHandlerProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public RequestHandlerProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<LogLevel> create(ModuleConfig moduleConfig) {
        return new RequestHandlerProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideRequestHandler();
    }

    public LogLevel provideRequestHandler() {
        // In DaggerAppComponent, both ServiceFactory and LoggingInterceptorFactory receive this
        // provider.
        return dagger.internal.Preconditions.checkNotNull(moduleConfig.getRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
