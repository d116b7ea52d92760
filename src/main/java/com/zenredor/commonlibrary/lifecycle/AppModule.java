/*
 * Extension point found through the manifest: AppModuleLoader creates the implementations, and
 * each one appends to the shared lists rather than registering anything itself.
 */
package com.zenredor.commonlibrary.lifecycle;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * A module declared in the manifest: it adds its application listeners and activity callbacks to
 * the lists ApplicationDelegate registers.
 */
public interface AppModule {

    void addApplicationListeners(Context context, List<ApplicationListener> listeners);

    void addActivityLifecycleCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks);
}
