package com.zenredor.commonlibrary.di;

import android.app.Application;

import b.x;

/**
 * Supplies the x.a_2 builder with the three 10-second defaults set and then the OkHttp hook
 * applied.
 */
public final class OkHttpBuilderProvider implements a.a.b_2 {
    private final ServicesModule servicesModule;

    private final javax.a.a_2<Application> applicationProvider;

    private final javax.a.a_2<ServicesModule.OkHttpConfig> okHttpConfigProvider;

    public OkHttpBuilderProvider(ServicesModule servicesModule, javax.a.a_2<Application> applicationProvider,
                                 javax.a.a_2<ServicesModule.OkHttpConfig> okHttpConfigProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert okHttpConfigProvider != null;
        this.okHttpConfigProvider = okHttpConfigProvider;
    }

    public static a.a.b_2<x.a_2> create(ServicesModule servicesModule, javax.a.a_2<Application> applicationProvider, javax.a.a_2<ServicesModule.OkHttpConfig> okHttpConfigProvider) {
        return new OkHttpBuilderProvider(servicesModule, applicationProvider, okHttpConfigProvider);
    }

    @Override
    public Object b() {
        return provideOkHttpBuilder();
    }

    /**
     * The same builder is later handed to provideOkHttpClient. That method may add an interceptor
     * to it before calling b(), so changes here land before that step.
     */
    public x.a_2 provideOkHttpBuilder() {
        return a.a.c_2.a(servicesModule.provideOkHttpBuilder(applicationProvider.b(), okHttpConfigProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
