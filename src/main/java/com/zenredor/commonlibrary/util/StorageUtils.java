/*
 * Resolves a cache directory for the app, preferring the external one and falling back to internal
 * storage, so callers get a directory either way.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;

import java.io.File;

/**
 * Storage locations of the app.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's external cache directory, or its internal cache directory when no external storage
     * is mounted.
     */
    public static File getExternalStorageDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
