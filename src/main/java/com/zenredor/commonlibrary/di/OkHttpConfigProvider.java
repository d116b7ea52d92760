package com.zenredor.commonlibrary.di;

/**
 * Supplies the OkHttp hook. provideOkHttpBuilder skips a null configuration, but here the value
 * first passes through a.a.c_2.a.
 */
public final class OkHttpConfigProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    public OkHttpConfigProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static a.a.b_2<ServicesModule.OkHttpConfig> create(ModuleConfig moduleConfig) {
        return new OkHttpConfigProvider(moduleConfig);
    }

    @Override
    public Object b() {
        return provideOkHttpConfig();
    }

    public ServicesModule.OkHttpConfig provideOkHttpConfig() {
        return a.a.c_2.a(moduleConfig.getOkHttpConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
