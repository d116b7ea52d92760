/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app: only the members
 * the app calls. Nothing leaves the machine: a share with a platform reports onStart, then
 * onResult, to its listener.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Hands a platform app's answer to the pending share. Shares here never leave the machine, so
     * no platform app answers and there is nothing to hand over.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
