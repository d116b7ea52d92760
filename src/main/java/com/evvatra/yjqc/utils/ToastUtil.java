package com.evvatra.yjqc.utils;

/**
 * Another name for ToastUtils.show.
 */
public class ToastUtil {

    public static void show(String message) {
        ToastUtils.show(message);
    }
}
