package unnamed;

import com.airbnb.lottie.LottieLogger;

public class Logger2 {
    private static LottieLogger logger = new LottieLoggerImpl();

    public static void debug(String text) {
        logger.c(text);
    }

    public static void warning(String text, Throwable th) {
        logger.b(text, th);
    }

    public static void info(String text) {
        logger.a(text);
    }

    public static void error(String text, Throwable th) {
        logger.d(text, th);
    }
}
