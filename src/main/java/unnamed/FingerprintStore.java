package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * The device fingerprint's cache (the last id and when it was saved, in prefs) and how long a caller waits for it
 * (3 s unless set).
 */
public class FingerprintStore {
    private static final String PREFS = "fingerprint_store";
    private static final String KEY_ID = "id";
    private static final String KEY_TIME = "time";
    /**
     * Milliseconds. Volatile so a value set on one thread is seen by readers on others.
     */
    private static volatile long waitTime = 3000;

    public static void setTimeout(long ms) {
        waitTime = ms;
    }

    public static long getWaitTime() {
        return waitTime;
    }

    public static void saveId(String id) {
        // The id and its save time are written together. apply() writes asynchronously.
        prefs().edit().putString(KEY_ID, id).putLong(KEY_TIME, System.currentTimeMillis()).apply();
    }

    public static long getSaveTime() {
        // Returns 0 if nothing has been saved.
        return prefs().getLong(KEY_TIME, 0L);
    }

    public static String getSavedId() {
        // Returns an empty string if no id has been saved.
        return prefs().getString(KEY_ID, "");
    }

    private static SharedPreferences prefs() {
        return AdCoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
