package com.zenredor.commonlibrary.di;

import android.app.Application;

/**
 * Root of the graph. Every provider that takes an Application gets the instance stored in
 * AppModule from here.
 */
public final class ApplicationProvider implements a.a.b_2 {
    private final AppModule appModule;

    public ApplicationProvider(AppModule appModule) {
        assert appModule != null;
        this.appModule = appModule;
    }

    public static a.a.b_2<Application> create(AppModule appModule) {
        return new ApplicationProvider(appModule);
    }

    @Override
    public Object b() {
        return provideApplication();
    }

    public Application provideApplication() {
        return a.a.c_2.a(appModule.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
