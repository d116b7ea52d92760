/*
 * Needs a non-null context. Only its application context is kept in the static field, so passing
 * an Activity to init doesn't hold that Activity.
 */
package com.evvatra.yjqc.utils;

import android.content.Context;

/**
 * Keeps the application context for app-wide helpers.
 */
public class AppUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
