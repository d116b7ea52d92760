/*
 * Hooks for three Application stages: attachContext receives a Context, and the other two receive
 * the Application itself.
 */
package com.zenredor.commonlibrary.lifecycle;

import android.app.Application;
import android.content.Context;

/**
 * Application callbacks that ApplicationDelegate passes on.
 */
public interface ApplicationListener {

    void attachContext(Context context);

    void onCreate(Application application);

    void onTerminate(Application application);
}
