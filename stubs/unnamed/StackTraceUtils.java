package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the Alipay security SDK's stack-trace helper (not in the served SDK): a throwable's printed stack trace.
 */
final class StackTraceUtils {
    private StackTraceUtils() {
    }

    static String toString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
