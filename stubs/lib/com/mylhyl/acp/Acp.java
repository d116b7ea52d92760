/*
 * Small replacement for the Acp permission library (com.mylhyl.acp), written for this app:
 * only the members the app calls. It checks the permissions and, for the ones not yet held,
 * asks the user through the system dialog, shown from AcpActivity (a screen without a view of
 * its own that must be declared in the manifest).
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp instance;

    private final Context context;
    /** The request waiting for the user's answer in AcpActivity. */
    private AcpOptions pendingOptions;
    private AcpListener pendingListener;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    /**
     * Call on the main thread. When every permission is already held, onGranted runs at once;
     * otherwise AcpActivity asks for the missing ones and the listener gets the answer.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(options.getPermissions());
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pendingOptions = options;
        pendingListener = listener;
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        // Unlike the Acp library, which can first show a rationale dialog and, after a denial, a
        // dialog leading to the app's settings, this stub only shows the system permission dialog.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by AcpActivity once the user has answered (or the dialog was dismissed). */
    void onAnswered() {
        AcpOptions options = pendingOptions;
        AcpListener listener = pendingListener;
        pendingOptions = null;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        List<String> missing = missing(options.getPermissions());
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(missing);
        }
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
