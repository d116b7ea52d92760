/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the one
 * already created instead of stacking.
 */
package com.evvatra.yjqc.utils;

import android.widget.Toast;

import com.evvatra.yjqc.app.App;

public class ToastUtils {
    private static Toast toast;

    public static void show(String message) {
        if (toast == null) {
            toast = Toast.makeText(App.context(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


}
