package com.zenredor.commonlibrary.di;

import android.app.Application;

import java.io.File;

/**
 * Resolves the cache directory with the application from applicationProvider. An unset cacheDir
 * therefore falls back to external storage instead of null.
 */
public final class CacheDirProvider implements a.a.b_2 {
    private final ModuleConfig moduleConfig;

    private final javax.a.a_2<Application> applicationProvider;

    public CacheDirProvider(ModuleConfig moduleConfig, javax.a.a_2<Application> applicationProvider) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static a.a.b_2<File> create(ModuleConfig moduleConfig, javax.a.a_2<Application> applicationProvider) {
        return new CacheDirProvider(moduleConfig, applicationProvider);
    }

    @Override
    public Object b() {
        return provideCacheDir();
    }

    public File provideCacheDir() {
        // The application is fetched from its provider on each call.
        return a.a.c_2.a(moduleConfig.getCacheDir(applicationProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
