/*
 * Chooses one process-wide way to run tasks when the class loads, and getInstance hands out that
 * choice. If android.os.Build loads and reports a nonzero SDK level, tasks are posted to the
 * Android main thread. Otherwise they run on a cached thread pool.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final AppExecutors INSTANCE = createInstance();

    /**
     * Class.forName checks whether the Android classes are on the classpath. A
     * ClassNotFoundException, or an SDK_INT of 0, falls through to the plain thread-pool variant.
     */
    private static AppExecutors createInstance() {
        try {
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT != 0) {
                return new AndroidAppExecutors();
            }
        } catch (ClassNotFoundException ignored) {
        }

        return new AppExecutors();
    }

    public static AppExecutors getInstance() {
        AppExecutors appExecutors = INSTANCE;
        // Logs the concrete class name on every call, not only the first.
        OkHttpLogger.log(appExecutors.getClass().toString());
        return appExecutors;
    }

    public Executor createExecutor() {
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        // Gets a new executor from createExecutor on each call. In the base class this means each
        // task gets its own fresh cached pool; the Android variant builds a new main-thread
        // Handler each time.
        createExecutor().execute(runnable);
    }

    static class AndroidAppExecutors extends AppExecutors {

        @Override
        public Executor createExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        }
    }
}
