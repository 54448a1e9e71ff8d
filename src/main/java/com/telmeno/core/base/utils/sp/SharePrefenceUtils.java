/*
 * Wraps one private SharedPreferences file, opened once in the constructor. A missing key and a
 * key of another type read the same way (null, 0, 0 or the caller's default), so callers can't
 * tell the two apart. Each put uses its own editor and apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.telmeno.core.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences file; a key that holds a value of another type reads as the default. */
public class SharePrefenceUtils {
    private final SharedPreferences preferences;

    public SharePrefenceUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        try {
            // Android throws ClassCastException when the stored value has another type; that is
            // the only failure caught here.
            return preferences.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public int getInt(String key) {
        try {
            // Example: a key that holds a long or a string reads as 0 here rather than throwing.
            return preferences.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return preferences.getLong(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putString(String key, String value) {
        // Readers of the same SharedPreferences see the value at once, even before the background
        // disk write finishes.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
