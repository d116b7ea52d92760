package com.evvatra.yjqc.utils;

import android.content.Context;

/**
 * dp to pixels for the device density.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
