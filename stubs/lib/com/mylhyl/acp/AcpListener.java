/*
 * Small replacement for the Acp permission library (com.mylhyl.acp), written for this app:
 * only the members the app calls.
 */
package com.mylhyl.acp;

import java.util.List;

/**
 * The answer to one request, on the main thread: onGranted when every permission is held,
 * else onDenied with the ones that are not.
 */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
