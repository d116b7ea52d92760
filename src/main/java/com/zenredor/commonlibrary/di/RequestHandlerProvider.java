package com.zenredor.commonlibrary.di;

import com.zenredor.commonlibrary.interceptor.LogLevel;

/**
 * Supplies the LogLevel set through setRequestHandler. In DaggerAppComponent it feeds both
 * ServiceFactory and LoggingInterceptorFactory.
 */
public final class RequestHandlerProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    public RequestHandlerProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static a.a.b_2<LogLevel> create(ModuleConfig moduleConfig) {
        return new RequestHandlerProvider(moduleConfig);
    }

    @Override
    public Object b() {
        return provideRequestHandler();
    }

    public LogLevel provideRequestHandler() {
        return a.a.c_2.a(moduleConfig.getRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
