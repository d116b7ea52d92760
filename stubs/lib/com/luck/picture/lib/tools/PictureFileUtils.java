/*
 * Small replacement for the PictureSelector library (com.luck.picture.lib), written for this app:
 * only the members the app calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Folder of the picker's files the app keeps (videos, compressed images). */
    public static File getOutputDir(Context context) {
        return new File(context.getCacheDir(), "PictureSelector");
    }

    /** Folder of the copies the picker only needed while compressing. */
    public static File getTempDir(Context context) {
        return new File(getOutputDir(context), "temp");
    }

    /** Deletes the copies the picker only needed while compressing (see getTempDir). */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getTempDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
