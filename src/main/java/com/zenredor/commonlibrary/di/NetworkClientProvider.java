/*
 * Supplies the NetInterceptor set on ModuleConfig with no null check, so an unset client reaches
 * consumers as null.
 */
package com.zenredor.commonlibrary.di;

import com.zenredor.commonlibrary.net.NetInterceptor;

public final class NetworkClientProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public NetworkClientProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<NetInterceptor> create(ModuleConfig moduleConfig) {
        return new NetworkClientProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideNetworkClient();
    }

    public NetInterceptor provideNetworkClient() {
        // Unlike HttpUrlProvider this skips checkNotNull; provideOkHttpClient adds the header
        // interceptor only when this value is non-null.
        return moduleConfig.getNetworkClient();
    }
}
