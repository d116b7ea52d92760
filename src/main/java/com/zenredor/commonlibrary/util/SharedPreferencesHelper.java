/*
 * Wraps one SharedPreferences file behind a process-wide instance with typed getters and putters.
 * getInstance must run before any accessor, because the private constructor is what fills the
 * static preferences field they all read. The file name from the first call sticks: later calls
 * with a different name get the same instance back.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class SharedPreferencesHelper {
    private static SharedPreferences preferences;
    private static SharedPreferencesHelper instance;

    private SharedPreferencesHelper(@NonNull Context context, @NonNull String preferencesName) {
        // The application context is used so that the static reference never holds on to an
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(@NonNull Context context, @NonNull String preferencesName) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context, preferencesName);
        }

        return instance;
    }


    public String getString(String key) {
        // A missing key yields an empty string, not null.
        return preferences.getString(key, "");
    }

    /**
     * 获取String类型的值
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 设置String类型的值
     */
    public void putString2(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, and it reports no
        // success or failure.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 获取Long类型的值
     */
    public long getLong(String key) {
        // An absent key yields -1, which cannot be told apart from a stored -1.
        return preferences.getLong(key, -1);
    }

    /**
     * 设置Long类型的值
     */
    public void putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * 获取Boolean类型的值
     */
    public boolean getBoolean(String key) {
        // An absent key yields false.
        return preferences.getBoolean(key, false);
    }

    /**
     * 设置Boolean类型的值
     */
    public void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
