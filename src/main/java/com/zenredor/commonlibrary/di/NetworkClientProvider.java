package com.zenredor.commonlibrary.di;

import com.zenredor.commonlibrary.net.NetInterceptor;

/**
 * Supplies the NetInterceptor from ModuleConfig. Whether it is null decides whether
 * provideOkHttpClient adds the header interceptor.
 */
public final class NetworkClientProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    public NetworkClientProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static a.a.b_2<NetInterceptor> create(ModuleConfig moduleConfig) {
        return new NetworkClientProvider(moduleConfig);
    }

    @Override
    public Object b() {
        return provideNetworkClient();
    }

    public NetInterceptor provideNetworkClient() {
        return a.a.c_2.a(moduleConfig.getNetworkClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
