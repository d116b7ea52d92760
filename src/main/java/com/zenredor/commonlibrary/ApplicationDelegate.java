/*
 * Fans the application's lifecycle out to pluggable modules. attachContext loads the modules
 * through AppModuleLoader, and each module adds its ApplicationListeners and
 * ActivityLifecycleCallbacks to two shared lists. attachContext is then forwarded to every
 * collected listener. onCreate and onTerminate forward to the same listeners and register or
 * unregister the collected callbacks. attachContext must run before onCreate, because it is the
 * only method that fills the lists.
 */
package com.zenredor.commonlibrary;

import android.app.Application;
import android.content.Context;

import com.zenredor.commonlibrary.lifecycle.ApplicationListener;
import com.zenredor.commonlibrary.lifecycle.AppModule;
import com.zenredor.commonlibrary.lifecycle.AppModuleLoader;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDelegate implements ApplicationListener {

    /**
     * Stays null until attachContext runs; loadModules may return null or an empty list, and both
     * cases are guarded so no listeners are collected.
     */
    private List<AppModule> modules;
    private List<ApplicationListener> listeners = new ArrayList<>();
    private List<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

    @Override
    public void attachContext(Context context) {
        AppModuleLoader appModuleLoader = new AppModuleLoader(context);
        modules = appModuleLoader.loadModules();

        // each module contributes its application listeners and activity callbacks
        if (modules != null && modules.size() > 0) {
            for (AppModule module : modules) {
                // Modules append to the shared lists in load order, so listeners are later called
                // in that same order.
                module.addApplicationListeners(context, listeners);
                module.addActivityLifecycleCallbacks(context, lifecycleCallbacks);
            }
        }
        if (listeners != null && listeners.size() > 0) {
            for (ApplicationListener listener : listeners) {
                listener.attachContext(context);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        if (listeners != null && listeners.size() > 0) {
            for (ApplicationListener listener : listeners) {
                listener.onCreate(application);
            }
        }
        if (lifecycleCallbacks != null) {
            // The repository from BaseApplication's component is appended here, not in
            // attachContext, so it is registered alongside the module callbacks and onTerminate
            // unregisters it too.
            lifecycleCallbacks.add(BaseApplication.getAppComponent().getRepository());
            for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
                application.registerActivityLifecycleCallbacks(callback);
            }
        }
    }

    @Override
    public void onTerminate(Application application) {
        if (listeners != null && listeners.size() > 0) {
            for (ApplicationListener listener : listeners) {
                listener.onTerminate(application);
            }
        }
        if (lifecycleCallbacks != null && lifecycleCallbacks.size() > 0) {
            for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
                application.unregisterActivityLifecycleCallbacks(callback);
            }
        }
    }
}
