/*
 * Finds the AppModule implementations listed in the app's manifest meta-data and creates each one
 * by reflection. loadModules reads the meta-data anew on every call and returns a fresh list. Any
 * bad entry aborts the whole load with an exception instead of being skipped.
 */
package com.zenredor.commonlibrary.lifecycle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the modules from the application's manifest meta-data: every entry whose value is
 * "AppModule" names a class implementing AppModule with a no-arg constructor.
 */
public class AppModuleLoader {

    private static final String MODULE_VALUE = "AppModule";

    private final Context context;

    public AppModuleLoader(Context context) {
        this.context = context;
    }

    public List<AppModule> loadModules() {
        List<AppModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // The meta-data key is the class name and the value is the marker; calling
                    // equals on the constant skips values of other types and other strings.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked lookup failure in an unchecked exception, so callers need no try
            // block.
            throw new RuntimeException("Unable to find metadata to parse AppModule", e);
        }
        return modules;
    }

    private static AppModule parseModule(String className) {
        try {
            // Needs an accessible no-argument constructor; a missing class or failed construction
            // becomes IllegalArgumentException, and an object of the wrong type becomes
            // RuntimeException.
            Object module = Class.forName(className).newInstance();
            if (!(module instanceof AppModule)) {
                throw new RuntimeException("Expected instanceof AppModule, but found: " + module);
            }
            return (AppModule) module;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Unable to instantiate AppModule " + className, e);
        }
    }
}
