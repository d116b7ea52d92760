package com.zenredor.commonlibrary.util.image;

import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;

@SuppressWarnings({
        "unchecked",
        "OptionalUsedAsFieldOrParameterType"
})
public final class CacheManagerProvider implements a.a.b_2<CacheManager> {
    private final javax.a.a_2<CacheStrategy> provider;

    @Override
    public CacheManager b() {
        return get();
    }

    public CacheManagerProvider(javax.a.a_2<CacheStrategy> provider) {
        // assert checks only when assertions are enabled; otherwise a null provider is stored as
        // is.
        assert provider != null;
        this.provider = provider;
    }

    // Each call builds a new CacheManager around whatever provider.b() returns at that moment.
    public CacheManager get() {
        return new CacheManager(provider.b());
    }

    public static a.a.b_2<CacheManager> create(javax.a.a_2<CacheStrategy> provider) {
        return new CacheManagerProvider(provider);
    }


}
