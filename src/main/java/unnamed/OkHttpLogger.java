/*
 * Writes messages at error level under the "OkHttp" tag, but only when debugEnabled is true, and
 * it defaults to false.
 */
package unnamed;

import android.util.Log;

public class OkHttpLogger {
    private static boolean debugEnabled;
    public static void log(String message) {
        if(debugEnabled) {
            Log.e("OkHttp", message);
        }
    }
}
