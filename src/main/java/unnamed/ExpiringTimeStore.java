/*
 * Saves a timestamp to shared preferences and keeps an in-memory copy. The copy is read back from
 * preferences only when the saved moment lies more than 30 seconds in the past.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class ExpiringTimeStore {
    private final SharePrefenceUtils prefs;
    private long lastTimeMillis = 0;

    public ExpiringTimeStore() {
        prefs = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.lookup(""));
    }

    public void saveTimestamp(long timestamp) {
        prefs.putLong(StringDecoder.lookup(""), timestamp );
        lastTimeMillis = timestamp;
    }

    public long getTimestamp() {
        // Compares the current time with the timestamp itself: one saved 40 s ago (40000 > 30000)
        // triggers a reread, while one saved 10 s ago returns the cached value.
        if (System.currentTimeMillis()- lastTimeMillis > 30000L) {
            lastTimeMillis = prefs.getLong(StringDecoder.lookup(""));
        }
        return  lastTimeMillis;
    }

    public long getIntervalMillis() {
        return 30 * 1000;
    }
}
