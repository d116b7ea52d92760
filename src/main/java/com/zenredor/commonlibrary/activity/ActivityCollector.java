/*
 * Holds one lazily created instance with an ArrayList of activities. Adding ignores an activity
 * already present, so the base activities and the lifecycle callbacks, which both add the same
 * one, leave a single entry. The finish helpers loop over a copy of the list, so removals made
 * while they run cannot disturb the loop.
 */
package com.zenredor.commonlibrary.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list of live activities, oldest first. Base activities add themselves in onCreate and
 * remove themselves in onDestroy; ActivityStack feeds the same list from the lifecycle callbacks.
 */
public class ActivityCollector {

    private static ActivityCollector instance;

    /**
     * Package-private so ActivityStack can read it directly.
     */
    final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    /**
     * synchronized, so two first calls cannot create two instances.
     */
    public static synchronized ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity of the given class.
     */
    public void finishActivitiesByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Class equality is exact, so subclasses of cls are not finished; activities already
            // finishing are skipped.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each onDestroy to remove its entry.
        activities.clear();
    }

    /**
     * Finishes every activity, then ends the process.
     */
    public void exitApp(Context context) {
        finishAll();
        // Ends the current process right after asking every activity to finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
