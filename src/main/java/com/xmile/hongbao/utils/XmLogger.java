/*
 * Thin wrappers over android.util.Log under the tag "XmLogger"; String.valueOf turns a null
 * message into "null", and log behaves the same as debug.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

/** The app's logger (one tag for the game's native side). */
public class XmLogger {
    private static final String TAG = "XmLogger";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
