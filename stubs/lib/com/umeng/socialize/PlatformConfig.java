/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app: only the members
 * the app calls. Nothing leaves the machine: a share with a platform reports onStart, then
 * onResult, to its listener.
 */
package com.umeng.socialize;

/** Where the app registers each platform's keys at start; nothing is kept. */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    /**
     * Ignores the keys, unlike Umeng, which stores them.
     */
    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
