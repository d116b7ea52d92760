package com.zenredor.commonlibrary.di;

/**
 * Supplies the Gson hook. AppModule.createGson skips a null configuration, so the value is passed
 * through as is.
 */
public final class GsonConfigProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public GsonConfigProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<ServicesModule.GsonConfig> create(ModuleConfig moduleConfig) {
        return new GsonConfigProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideGsonConfig();
    }

    public ServicesModule.GsonConfig provideGsonConfig() {
        return moduleConfig.getGsonConfig();
    }
}
