/*
 * Glide module that sizes Glide's caches and routes its URL loads through the application's shared
 * OkHttp client. Glide calls applyOptions while it builds its instance and registerComponents
 * afterwards. So the app component from BaseApplication must already hold an HTTP client when
 * Glide first starts up.
 */
package com.zenredor.commonlibrary.net.okhttpconfig;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.util.LogUtils;

import java.io.InputStream;

/**
 * glide配置
 */
public class GlideConfig implements GlideModule {

    /**
     * Glide creates modules by reflection, so a public no-argument constructor is needed.
     */
    public GlideConfig() {
    }

    @Override public void applyOptions(Context context, GlideBuilder builder) {

        LogUtils.log("applyOptions");
        // Disk cache in the app's internal cache directory, capped at 100 * 1024 * 1024 bytes.
        builder.setDiskCache(
                new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // Memory cache and bitmap pool get 20% more than the device-based defaults; for example a
        // default of 20 MB becomes 24 MB, and the cast drops any fraction.
        builder.setMemoryCache(new LruResourceCache((int) (1.2 * defaultMemoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (1.2 * defaultBitmapPoolSize)));
    }

    @Override public void registerComponents(Context context, Glide glide) {
        LogUtils.log("registerComponents");
        //由Application类为Glide开启OkHttp3进行网络连接
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                BaseApplication.getAppComponent().getHttpClient()));

    }
}
