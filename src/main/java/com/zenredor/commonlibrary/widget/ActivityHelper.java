/*
 * Wraps its activity in a WeakReference, so holding this helper does not by itself keep a finished
 * activity from being garbage-collected.
 */
package com.zenredor.commonlibrary.widget;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Per-activity helper created by BaseCommonActivity; it keeps only a weak reference to its
 * activity.
 */
public class ActivityHelper {

    private final WeakReference<Activity> activityRef;

    public ActivityHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
