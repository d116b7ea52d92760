/*
 * Supplies the image cache strategy held by ModuleConfig, which falls back to a new
 * DefaultCacheStrategy when none was set.
 */
package com.zenredor.commonlibrary.di;

import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;

public final class CacheStrategyProvider implements dagger.internal.Factory {
    private final ModuleConfig moduleConfig;

    public CacheStrategyProvider(ModuleConfig moduleConfig) {
        assert moduleConfig != null;
        this.moduleConfig = moduleConfig;
    }

    public static dagger.internal.Factory<CacheStrategy> create(ModuleConfig moduleConfig) {
        return new CacheStrategyProvider(moduleConfig);
    }

    @Override
    public Object get() {
        return provideCacheStrategy();
    }

    public CacheStrategy provideCacheStrategy() {
        // getCacheStrategy returns null in no case, so this check does not throw; without a set
        // strategy, each call here builds a fresh DefaultCacheStrategy.
        return dagger.internal.Preconditions.checkNotNull(moduleConfig.getCacheStrategy(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
