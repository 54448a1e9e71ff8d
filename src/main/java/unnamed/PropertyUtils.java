/*
 * Removes a system property and ignores any Throwable, such as a SecurityException. It returns an
 * empty string on every path.
 */
package unnamed;

public final class PropertyUtils {
    public static String clearProperty(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable unused) {
        }
        return "";
    }
}
