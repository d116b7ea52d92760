/*
 * Supplies the cache directory from ModuleConfig.getCacheDir, which uses the directory set on the
 * builder or, when none was set, the one StorageUtils.getExternalStorageDir returns for the
 * Application.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import java.io.File;

public final class CacheDirProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    private final javax.inject.Provider<Application> applicationProvider;

    public CacheDirProvider(ModuleConfig moduleConfig, javax.inject.Provider<Application> applicationProvider) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static dagger.internal.Factory<File> create(ModuleConfig moduleConfig, javax.inject.Provider<Application> applicationProvider) {
        return new CacheDirProvider(moduleConfig, applicationProvider);
    }

    @Override
    public Object get() {
        return provideCacheDir();
    }

    public File provideCacheDir() {
        // The Application is fetched from its provider on each call; a null directory from either
        // branch ends in NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(moduleConfig.getCacheDir(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
