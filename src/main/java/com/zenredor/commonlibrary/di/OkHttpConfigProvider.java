package com.zenredor.commonlibrary.di;

/**
 * Supplies the OkHttp hook. provideOkHttpBuilder skips a null configuration, but here the value
 * first passes through Preconditions.checkNotNull.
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
        return dagger.internal.Preconditions.checkNotNull(moduleConfig.getOkHttpConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
