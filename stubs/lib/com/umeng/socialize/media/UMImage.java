/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app: only the members
 * the app calls. Nothing leaves the machine: a share with a platform reports onStart, then
 * onResult, to its listener.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, by URL (not kept). */
public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
