package com.zenredor.commonlibrary.di;

/**
 * Supplies the Retrofit hook. provideRetrofit runs it after the base URL, client, call adapter and
 * converter are set.
 */
public final class RetrofitConfigProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    public RetrofitConfigProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static a.a.b_2<ServicesModule.RetrofitConfig> create(ModuleConfig moduleConfig) {
        return new RetrofitConfigProvider(moduleConfig);
    }

    @Override
    public Object b() {
        return provideRetrofitConfig();
    }

    public ServicesModule.RetrofitConfig provideRetrofitConfig() {
        return a.a.c_2.a(moduleConfig.getRetrofitConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
