/*
 * Dagger-style factory that builds a CacheManager around the CacheStrategy returned by an injected
 * Provider. create is the static way to obtain it typed as a Factory.
 */
package com.zenredor.commonlibrary.util.image;

import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;

@SuppressWarnings({
        "unchecked",
        "OptionalUsedAsFieldOrParameterType"
})
public final class CacheManagerProvider implements dagger.internal.Factory<CacheManager> {
    private final javax.inject.Provider<CacheStrategy> provider;

    public CacheManagerProvider(javax.inject.Provider<CacheStrategy> provider) {
        // Assertions run only when enabled at runtime; otherwise a null provider is accepted here
        // and fails at the first get().
        assert provider != null;
        this.provider = provider;
    }

    // Each call builds a new CacheManager around whatever provider.get() returns at that moment.
    @Override
    public CacheManager get() {
        return new CacheManager(provider.get());
    }

    public static dagger.internal.Factory<CacheManager> create(javax.inject.Provider<CacheStrategy> provider) {
        return new CacheManagerProvider(provider);
    }


}
