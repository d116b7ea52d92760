/*
 * Forwards each image load, whether from a URL, a resource id or a File, unchanged to the
 * CacheStrategy it was built with. Callers can depend on this one type while the real loader is
 * chosen at construction. getDelegate exposes that loader, and GlideOptions.Builder reads it
 * through the application component.
 */
package com.zenredor.commonlibrary.util.image;

import android.content.Context;
import android.view.View;

import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.io.File;

/**
 * 图片加载可配置管理类
 *
 */
public class CacheManager implements CacheStrategy {
    private CacheStrategy delegate;

    public CacheManager(CacheStrategy delegate) {
        this.delegate = delegate;
    }

    public CacheStrategy getDelegate() {
        return delegate;
    }

    @Override
    public void load(Context context, View v, String url, GlideOptions options) {
        // The options reach the delegate as given; this class adds no defaults or checks.
        delegate.load(context, v, url, options);

    }

    @Override
    public void load(Context context, View v, int resId, GlideOptions options) {
        delegate.load(context, v, resId, options);

    }

    @Override
    public void load(Context context, View v, File file, GlideOptions options) {
        delegate.load(context, v, file, options);

    }

}
