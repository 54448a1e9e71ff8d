package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class NetWorker {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = cpuCount * 2 + 1;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode("") + threadCounter.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> poolWorkQueue =
            new LinkedBlockingQueue<>(128);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static RequestQueue defaultRequestQueue;
    private  static RequestQueue asyncRequestQueue;

    private static final Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
            maxPoolSize,1, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
    private static int asyncThreadCount = 3;
    
    private NetWorker(){}


    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> taskQueue =
                new ArrayDeque<Runnable>();
        Runnable activeTask;

        @Override
        public synchronized void execute(final Runnable command) {
            taskQueue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (activeTask == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((activeTask = taskQueue.poll()) != null) {
                threadPoolExecutor.execute(activeTask);
            }
        }
    }

    private static RequestQueue createRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                    Math.min(6, Math.max(maxPoolSize, 4)));
            queue.start();
        return queue;
    }
    /**
     * returns an instance of RequestQueue whose responses are
     * delivered serially.
     */
    public static RequestQueue createSerialResponseQueue(Context context, int threadCount) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                    threadCount, new ExecutorDelivery(SERIAL_EXECUTOR));
            queue.start();

        return queue;
    }



    /***
     * Returns the shared serially delivering RequestQueue, creating it on first use.
     */
    public static synchronized RequestQueue getSerialResponseQueue(Context context) {
        if (asyncRequestQueue == null) {
                asyncRequestQueue=createSerialResponseQueue(context, asyncThreadCount);
        }
        return asyncRequestQueue;
    }

    /**
     * Returns an instance of RequestQueue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (defaultRequestQueue == null) {
                defaultRequestQueue=createRequestQueue(context);
        }
        return defaultRequestQueue;
    }

}
