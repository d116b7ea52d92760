/*
 * Supplies the Retrofit base URL from ModuleConfig, so get() throws NullPointerException when the
 * builder was given no URL.
 */
package com.zenredor.commonlibrary.di;

import okhttp3.HttpUrl;

public final class HttpUrlProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public HttpUrlProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<HttpUrl> create(ModuleConfig moduleConfig) {
        return new HttpUrlProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideHttpUrl();
    }

    public HttpUrl provideHttpUrl() {
        // The URL is read on each call; ModuleConfig has no setters after build(), so every call
        // returns the same object.
        return dagger.internal.Preconditions.checkNotNull(moduleConfig.getHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
