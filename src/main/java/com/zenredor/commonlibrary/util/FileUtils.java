/*
 * Makes camera output files and turns picked image URIs into readable file paths. createImageFile
 * names a file that getUriForFile can then hand out as a content URI. getRealPathFromUri tries a
 * file URI's own path, then the media store's data column, and only then falls back to
 * copyToCache, which streams the content into the cache directory. Nothing is kept between calls;
 * each call works only from the Context and the arguments it is given.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the camera and picked images. URIs are served by the app's FileProvider, whose
 * authority is the package name plus ".fileprovider".
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * A new, not yet written, JPEG file in the app's picture directory.
     */
    public static File createImageFile(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so the same
        // folder name is then used under internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names are unique only to the millisecond; Locale.US keeps the digits ASCII whatever the
        // device language.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + stamp + ".jpg");
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority must match the provider entry in the manifest, and the file must lie under
        // a path the provider's configuration lists, or FileProvider throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The file path behind a picked URI. A file URI gives its path; a content URI gives the media
     * store's path, or else its content copied into the cache directory.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A missing column gives -1 and a null value means no path, so both cases fall
                // through to the copy.
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // no data column: the content is copied below
        } finally {
            // Runs even when a path is returned from inside the try, so the cursor is always
            // closed before the method leaves or copies.
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        // A null stream from the resolver is allowed as a resource and is simply not closed; a
        // null stream or any read or write failure returns null, so callers must check for it.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
