/*
 * Implements ActivityLifecycleCallbacks, so every activity created in the app enters the shared
 * ActivityCollector list and leaves it when destroyed; only the created and destroyed callbacks do
 * anything. Its finish methods act on that list. finishUntil works on a copy taken at the call, so
 * removals made later do not shift its indices.
 */
package com.zenredor.commonlibrary.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The component's activity manager. Registered as activity lifecycle callbacks (see
 * ApplicationDelegate), it keeps every activity, base class or not, in ActivityCollector's list.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private final Application application;

    public ActivityStack(Application application) {
        this.application = application;
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        ActivityCollector.getInstance().finishActivitiesByClass(cls);
    }

    /**
     * Finishes activities from the top down until one of the given class is reached; that one
     * stays. With no such activity nothing is finished.
     */
    public void finishUntil(Class<?> cls) {
        List<Activity> activities = new ArrayList<>(ActivityCollector.getInstance().activities);
        int target = -1;
        // The search starts from the newest end, so with two instances the newer one is the
        // target: for [Main, List, Detail, List, Edit] and List, target is 3 and only Edit is
        // finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        // Only activities strictly above target are finished, newest first: for [Main, List,
        // Detail, Edit] and List, Edit and then Detail are finished and List stays.
        for (int i = activities.size() - 1; i > target; i--) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityCollector.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityCollector.getInstance().removeActivity(activity);
    }
}
