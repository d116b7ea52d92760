package com.zenredor.commonlibrary.di;

import b.t;

/**
 * Supplies the base URL from ModuleConfig. The value is null whenever setHttpUrl was never called.
 */
public final class HttpUrlProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    public HttpUrlProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static a.a.b_2<t> create(ModuleConfig moduleConfig) {
        return new HttpUrlProvider(moduleConfig);
    }

    @Override
    public Object b() {
        return provideHttpUrl();
    }

    public t provideHttpUrl() {
        return a.a.c_2.a(moduleConfig.getHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
