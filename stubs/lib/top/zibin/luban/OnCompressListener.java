/*
 * Small replacement for the Luban image compression library (top.zibin.luban), written for this app:
 * only the members the app calls.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Callbacks of one compression, all on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
