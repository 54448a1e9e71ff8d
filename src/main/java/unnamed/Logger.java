package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 日志工具
 */

public final class Logger {

    private static volatile boolean enabled = true;

    private static volatile boolean debugEnabled = false;


    public static void debug(String format, Object... args) {
        if (debugEnabled) {
            println(Log.DEBUG, null, format, args);
        }
    }

    public static void error(String format, Object... args) {
        println(Log.ERROR, null, format, args);
    }
    public static void logThrowable(Throwable throwable) {
        println(Log.ERROR, throwable,null);
    }
    public static void info(String format, Object... args) {
        println(Log.INFO, null, format, args);
    }
    private static void println(int priority, Throwable throwable, String format, Object... args) {
        if (!enabled ) {
            return;
        }


        if (args.length > 0) {
            format = String.format(format, args);
        }

        if(throwable != null) {
            if(format == null){
                format = throwable.getMessage();
            }
            format = String.format("%1$s\n%2$s", format, Log.getStackTraceString(throwable));
        }

        
        Log.println(priority, ImageLoader.TAG, format);
    }
    public static void warn(String format, Object... args) {
        println(Log.WARN, null, format, args);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
    }
}
