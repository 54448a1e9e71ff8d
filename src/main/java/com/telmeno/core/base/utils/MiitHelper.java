/*
 * Stand-in for the closed MSA OAID SDK, behind the project's own wrapper: a device's OAID service can't be
 * had here, so it answers one random OAID per app install (kept in the app's prefs), on a worker thread
 * like the SDK, through the wrapper's callback.
 */
package com.telmeno.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

public class MiitHelper {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // Starts a new thread per call, and the callback runs on it, not on the main thread.
        // OnError is never called here.
        new Thread(() -> updater.OnOAIDAvalid(storedOaid(context))).start();
    }

    /**
     * Synchronized so two first calls can't each create and store a different id.
     */
    private static synchronized String storedOaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid_stand_in", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            // apply updates the in-memory value at once, so the next call sees the id before the
            // disk write ends.
            prefs.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }

    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
