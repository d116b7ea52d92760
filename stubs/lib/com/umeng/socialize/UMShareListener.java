/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app: only the members
 * the app calls. Nothing leaves the machine: a share with a platform reports onStart, then
 * onResult, to its listener.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Callbacks of one share, on the main thread. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
