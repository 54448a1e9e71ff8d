package unnamed;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.utils.LogcatLogger;

public class LottieLog {
    /**
     * One shared logger writing to logcat; every static method here goes through it.
     */
    private static LottieLogger logger = new LogcatLogger();

    public static void debug(String text) {
        logger.debug(text);
    }

    public static void warning(String text, Throwable th) {
        logger.warning(text, th);
    }

    public static void warning(String text) {
        logger.warning(text);
    }

    public static void error(String text, Throwable th) {
        logger.error(text, th);
    }
}
