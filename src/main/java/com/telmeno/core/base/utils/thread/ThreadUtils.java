package com.telmeno.core.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import unnamed.StringDecoder;

public class ThreadUtils {

    private static Handler uiHandler; // 主线程Handler
    private static Handler workHandler; // 工作线程Handler
    private static HandlerThread workThread; // 工作异步线程

    private static synchronized void ensureUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
    }

    private static void ensureWorkThread() {
        if (workHandler == null) {
            synchronized (ThreadUtils.class) {
                if (workHandler == null) {
                    workThread = new HandlerThread(StringDecoder.decode(""));
                    workThread.start();
                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
    }

    /**
     * 把该{@link Runnable} 从工作线程队列中移除
     */
    public static void removeFromGlobalWorkThread(Runnable task){
        if (task!=null&&workHandler!=null){
            workHandler.removeCallbacks(task);
        }
    }

    /**
     * 把该{@link Runnable} 从UI线程队列中移除
     */
    public static void removeFromUiThread(Runnable task){
        if (task!=null&&uiHandler!=null){
            uiHandler.removeCallbacks(task);
        }
    }

    /**
     * 该方法会在全局的工作队列添加这个任务
     */
    public static void runInGlobalWorkThread(Runnable task) {
        if (task == null)
            return;
        CommonCachedExecutors.runInThread(task);

    }

    /**
     * 延时执行，在子线程中执行该Runnable
     */
    public static void runInGlobalWorkThreadDelay(Runnable task, long delayMs){
        if (task == null)
            return;
        ensureWorkThread();
        workHandler.postDelayed(task , delayMs);
    }

    /**
     * 切换到主线程执行该Runnable方法
     * @param task
     * @param alwaysPost 为 true 时总是投递到主线程队列；为 false 且当前已在主线程时直接执行
     */
    public static void runInUIThread(Runnable task, boolean alwaysPost){
        if (task == null)
            return;

        if (uiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    /**
     * 延时切换到主线程执行该Runnable
     */
    public static void runInUIThreadDelayed(Runnable task, long delayMs){
        if (task == null)
            return;
        ensureUiHandler();
        uiHandler.postDelayed(task , delayMs);
    }

    /**
     * 切换到主线程执行该Runnable方法
     */
    public static void runInUIThread(Runnable task) {
        runInUIThread(task, true);
    }

}
