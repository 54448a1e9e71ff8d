/*
 * Holds one process-wide cached pool, which makes threads on demand, reuses them and ends them
 * after they sit idle. runInThread queues a task without returning a result or an error.
 */
package com.telmeno.core.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared cached thread pool. */
public class CommonCachedExecutors {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return executor;
    }

    public static void runInThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
