package com.zenredor.commonlibrary.di;

/**
 * Supplies the Gson hook. AppModule.createGson accepts null, but on this path the value first goes
 * through a.a.c_2.a.
 */
public final class GsonConfigProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    public GsonConfigProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static a.a.b_2<ServicesModule.GsonConfig> create(ModuleConfig moduleConfig) {
        return new GsonConfigProvider(moduleConfig);
    }

    @Override
    public Object b() {
        return provideGsonConfig();
    }

    public ServicesModule.GsonConfig provideGsonConfig() {
        return a.a.c_2.a(moduleConfig.getGsonConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
