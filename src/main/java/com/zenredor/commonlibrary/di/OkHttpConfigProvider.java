package com.zenredor.commonlibrary.di;

/**
 * Supplies the OkHttp hook. provideOkHttpBuilder skips a null configuration, so the value
 * is passed through as is.
 */
public final class OkHttpConfigProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public OkHttpConfigProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<ServicesModule.OkHttpConfig> create(ModuleConfig moduleConfig) {
        return new OkHttpConfigProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideOkHttpConfig();
    }

    public ServicesModule.OkHttpConfig provideOkHttpConfig() {
        return moduleConfig.getOkHttpConfig();
    }
}
