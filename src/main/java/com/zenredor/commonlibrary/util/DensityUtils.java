/*
 * Converts dp and sp to pixels, rounded to the nearest whole pixel.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;

/**
 * dp and sp to pixel conversion with the context's display metrics.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.625 is 26.25, plus
        // 0.5 is 26.75, which truncates to 26.
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
