/*
 * Wraps one app-private SharedPreferences file in a static field that every CommonPreference
 * shares; the first constructor call opens it and later ones reuse it. The static getBoolean reads
 * that field directly, so an instance must have been built before it is called.
 */
package com.talletor.common.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletor.common.Application;

/**
 * The app's settings store: one SharedPreferences file shared by every instance.
 */
public class CommonPreference {

    public static SharedPreferences sharedPreferences;

    public CommonPreference() {
        if (sharedPreferences == null) {
            sharedPreferences = Application.getInstance()
                    .getSharedPreferences("common_preference", Context.MODE_PRIVATE);
        }
    }

    /**
     * Reads a flag; false when it was never stored.
     */
    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Reads a string; null when it was never stored.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
