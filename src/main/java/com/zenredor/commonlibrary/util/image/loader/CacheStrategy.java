/*
 * Contract for loading an image from a URL, a drawable resource id or a File into a view, shaped
 * by GlideOptions. CacheManager and DefaultCacheStrategy implement it.
 */
package com.zenredor.commonlibrary.util.image.loader;

import android.content.Context;
import android.view.View;

import java.io.File;

public interface CacheStrategy {
    void load(Context context, View v, String url, GlideOptions options);

    void load(Context context, View v, int resId, GlideOptions options);

    void load(Context context, View v, File file, GlideOptions options);
}
