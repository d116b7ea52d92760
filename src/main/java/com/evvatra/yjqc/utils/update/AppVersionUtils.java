/*
 * Reads versionCode from the package info of this app's own package. It returns 0 when the lookup
 * throws, which is below any real version code.
 */
package com.evvatra.yjqc.utils.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of this app.
 */
public class AppVersionUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
