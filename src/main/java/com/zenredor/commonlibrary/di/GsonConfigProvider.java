package com.zenredor.commonlibrary.di;

/**
 * Supplies the Gson hook. AppModule.createGson accepts null, but on this path the value first goes
 * through Preconditions.checkNotNull.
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
        return dagger.internal.Preconditions.checkNotNull(moduleConfig.getGsonConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
