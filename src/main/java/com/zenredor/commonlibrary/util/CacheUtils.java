/*
 * Empties cache directories recursively and leaves the directories themselves in place.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache directories.
 */
public class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Deletes everything in the internal and the external cache directory; the directories stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // Also handles a missing external cache, which getExternalCacheDir reports as null.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Each subdirectory is emptied first because File.delete fails on a non-empty
                // directory; failed deletions are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
