/*
 * Sets the status bar colour, or lets content draw beneath a tinted status bar, and reports the
 * status bar height used to push a view clear of it. Every setter first clears the translucent
 * flag and asks the window to draw system bar backgrounds, because setStatusBarColor has effect
 * only with that flag.
 */
package com.zenredor.commonlibrary.widget.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and translucency (API 21 and up; older systems are left as they are).
 */
public class StatusBarUtils {

    /**
     * Alpha of the black tint used by the two-argument setTranslucent: 112 of 255, about 44
     * percent.
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension; 0 comes back when the id cannot be
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Paints the status bar in the given colour; the content stays below it.
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the content draw under a fully transparent status bar; offsetView, when given, is moved
     * down by the status bar's height.
     */
    public static void setTransparent(Activity activity, View offsetView) {
        setTranslucent(activity, 0, offsetView);
    }

    public static void setTranslucent(Activity activity, View offsetView) {
        setTranslucent(activity, DEFAULT_STATUS_BAR_ALPHA, offsetView);
    }

    /**
     * Lets the content draw under a black status bar of the given alpha (0 to 255); offsetView,
     * when given, is moved down by the status bar's height.
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets from changing as bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha 0 gives a fully transparent bar, which is what setTransparent uses.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (offsetView != null && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            // The height is added to the existing margin, so each call moves the view again; views
            // whose params are not MarginLayoutParams are left alone.
            params.topMargin += getStatusBarHeight(activity);
            offsetView.setLayoutParams(params);
        }
    }
}
