/*
 * Returns the main component's ApiModel typed as Object, so callers must cast it.
 */
package com.evvatra.yjqc.api2;

import com.evvatra.yjqc.app.App;

/**
 * Hands out the app component's shared ApiModel.
 */
public class AppHolder {

    public static Object getInstance() {
        return App.getMainComponent().getApiModel();
    }
}
