package com.telmeno.core.base.utils.thread;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class WorkThreadManager {
    private final Byte[] lock = {};
    private volatile ThreadPoolProxy defaultPool;

    private WorkThreadManager() {
    }

    private static volatile WorkThreadManager instance;

    public static WorkThreadManager getInstance() {
        if (instance == null) {
            synchronized (WorkThreadManager.class) {
                if (instance == null) {
                    instance = new WorkThreadManager();
                }
            }
        }
        return instance;
    }

    public ThreadPoolProxy createDefaultPool() {
        if (defaultPool == null) {
            synchronized (lock) {
                if (defaultPool == null) {
                    int cpuCoreCount = Machine.getNumberOfCPUCores();
                    defaultPool = new ThreadPoolProxy(cpuCoreCount + 1, cpuCoreCount * 2 + 1, 30 * 1000);
                }
            }
        }
        return defaultPool;
    }

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringDecoder.decode("")+ counter.getAndIncrement());
        }
    };

    public static class ThreadPoolProxy {
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor executor;

        ThreadPoolProxy(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * cancel the task
         */
        public synchronized void cancel(Runnable task) {
            if (null != task && null != executor && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(task);
            }
        }

        public synchronized void execute(Runnable task) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        corePoolSize, maximumPoolSize,
                        keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        THREAD_FACTORY,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(task);
        }
    }
}
