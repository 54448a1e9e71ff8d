package unnamed;

import android.util.Log;

import org.json.JSONException;

/**
 * Stand-in for the Alipay security SDK's background log trim (not in the served SDK): runs {@link LogFileManager#deleteOldLogs()}.
 */
final class LogCleanTask implements Runnable {
    private final LogFileManager manager;

    LogCleanTask(LogFileManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.deleteOldLogs();
        } catch (JSONException e) {
            Log.w("LogCleanTask", e);
        }
    }
}
