package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent MMKV (its native store can't run on this host): each MMKV id is a
 * SharedPreferences file of the app, written at once (commit), one write at a time, as MMKV writes. Only the members
 * the project calls.
 */
public class MMKV {
    private static Context appContext;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Keeps the app's context; returns the folder where the stores live. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        // Tencent MMKV's own initialize returns its root folder, files/mmkv by default; this one
        // returns the shared_prefs folder these stores are kept in.
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) was not called");
        }
        return new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return write(preferences.edit().putInt(key, value));
    }

    public boolean encode(String key, String value) {
        return write(preferences.edit().putString(key, value));
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        write(preferences.edit().putString(key, value));
        return this;
    }

    /** A commit made while another is in flight would wait on the host's write queue, which a test's end drops. */
    private static synchronized boolean write(SharedPreferences.Editor editor) {
        return editor.commit();
    }
}
