/*
 * Static helpers over one private SharedPreferences file, "hongbao_app", plus a short toast; both
 * take their context from AdCoreContext.getContext().
 */
package com.xmile.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreContext;

/** The app's string store (its first-load and first-show signs) and its toast. */
public class AppUtils {
    private static final String PREFS_NAME = "hongbao_app";

    private static SharedPreferences prefs() {
        return AdCoreContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply commits asynchronously, so the value is readable at once from memory but may reach
        // disk later.
        prefs().edit().putString(key, value).apply();
    }

    public static void showToast(String text) {
        Toast.makeText(AdCoreContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
