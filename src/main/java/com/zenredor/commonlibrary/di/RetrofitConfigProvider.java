package com.zenredor.commonlibrary.di;

/**
 * Supplies the Retrofit hook, null when none is set. provideRetrofit runs it after the base URL,
 * client, call adapter and converter are set.
 */
public final class RetrofitConfigProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public RetrofitConfigProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<ServicesModule.RetrofitConfig> create(ModuleConfig moduleConfig) {
        return new RetrofitConfigProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideRetrofitConfig();
    }

    public ServicesModule.RetrofitConfig provideRetrofitConfig() {
        return moduleConfig.getRetrofitConfig();
    }
}
