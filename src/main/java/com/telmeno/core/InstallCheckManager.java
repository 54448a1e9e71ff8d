package com.telmeno.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.MmkvStore;
import unnamed.StringDecoder;

/**
 * Tracks ad clicks for apps not yet installed and reports each one once its package appears.
 * Records are keyed by package name and stored in MMKV so they survive restarts.
 */
public class InstallCheckManager {

    private static final String TAG = StringDecoder.decode("");
    private static final String PREF_TAG = StringDecoder.decode("");
    private static final String PENDING_KEY = StringDecoder.decode("");

    private final Map<String, AdClickRecord> pendingApps;
    private final MMKV storage;
    private CheckThread checkThread;



    private InstallCheckManager() {
        pendingApps = new ConcurrentHashMap<>();
        storage = MmkvStore.getMmkv(StringDecoder.decode(""));


        // Restores records written by saveState. An empty stored value or a null parse result
        // leaves the map empty.
        String savedJson = storage.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(savedJson)) {
            Type type = new TypeToken<Map<String, AdClickRecord>>() {
            }.getType();
            Map<String, AdClickRecord> savedRecords = GsonUtils.fromJson(savedJson, type);
            if (savedRecords != null) {
                pendingApps.putAll(savedRecords);
            }
        }
    }

    /**
     * Holder idiom: the instance, and with it the MMKV load, is created on the first getInstance
     * call, and class initialisation guarantees a single instance.
     */
    private static class InstanceHolder {
        private static final InstallCheckManager INSTANCE = new InstallCheckManager();
    }

    public static InstallCheckManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Resumes polling for records restored from storage. It does nothing when install checking is
     * disabled.
     */
    public void start() {
        if (!AdCoreContext.getParams().isInstallCheckEnabled()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        if (pendingApps.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
        } else {
            scheduleCheck();
        }
    }

    public void add(PendingInstall pendingInstall) {
        if (!AdCoreContext.getParams().isInstallCheckEnabled()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        if (pendingInstall == null) {
            return;
        }
        addPendingApp(pendingInstall);

    }


    /**
     * An already installed package is skipped, so only clicks made before installation are
     * tracked. A later click on the same package replaces the earlier record.
     */
    private void addPendingApp(PendingInstall pendingInstall) {
        AdClickRecord record = new AdClickRecord();
        String packageName = pendingInstall.getPackageName();

        if (AppUtils.isAppInstalled(packageName)) {
            LogUtils.logi(TAG, packageName + StringDecoder.decode(""));
            return;
        }

        record.setAdPackageName(packageName);

        record.setClickTime(pendingInstall.getTimestamp());
        record.setClickData(GsonUtils.toJson(pendingInstall.bean));
        pendingApps.put(packageName, record);

        scheduleCheck();
    }

    /**
     * 核心检查逻辑
     */
    private void checkInstalls() {
        if (pendingApps.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }

        LogUtils.logi(TAG, StringDecoder.decode(""));

        if (AdCoreContext.isDebug()) {
            LogUtils.logi(TAG, StringDecoder.decode("") + pendingApps);
        }
        // Keys are collected in toRemove and removed after the loop rather than during iteration.
        Iterator<String> iterator = pendingApps.keySet().iterator();
        ArrayList<String> toRemove = new ArrayList<>();

        while (iterator.hasNext()) {
            String packageName = iterator.next();
            // Expired records are dropped without a report. Expiry is tested before installation,
            // so an app installed after expiry is never reported.
            if (pendingApps.get(packageName).isExpired()) {
                LogUtils.logi(TAG, packageName + StringDecoder.decode(""));
                toRemove.add(packageName);
            } else if (AppUtils.isAppInstalled(packageName)) {
                LogUtils.logi(TAG, packageName + StringDecoder.decode(""));

                String clickData = pendingApps.get(packageName).getClickData();
                // A record without click data is removed on install without reporting.
                if (clickData != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(clickData, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportInstallClick(bean);
                }

                toRemove.add(packageName);

            } else {
                LogUtils.logi(TAG, packageName + StringDecoder.decode(""));
            }
        }

        for (String packageName : toRemove) {
            pendingApps.remove(packageName);
        }

        saveAsync();

        // While anything is pending, the check repeats every 60 seconds (60_000 ms). Once the map
        // is empty, polling stops until add schedules again.
        if (!pendingApps.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            checkThread.postCheck(60_000);
        } else {
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * The worker thread is created lazily on first use. Every check runs on that thread, and this
     * call queues one immediately with delay 0.
     */
    private void scheduleCheck() {
        if (checkThread == null) {
            checkThread = new CheckThread(() -> {
                checkInstalls();
            });
            checkThread.startThread();
        }
        if (!pendingApps.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            checkThread.postCheck(0);
        }
    }


    /**
     * Persists off the check thread. saveState writes the whole map, so each save overwrites the
     * previous snapshot.
     */
    private void saveAsync() {
        CommonCachedExecutors.getInstance().execute(
                this::saveState
        );
    }

    private void saveState() {
        storage.encode(PENDING_KEY, GsonUtils.toJson(pendingApps));
    }


    private static class CheckThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public CheckThread(Runnable task) {
            super(PREF_TAG);
            this.task = task;
        }

        /**
         * getLooper blocks until the thread's looper exists, so the handler is ready before any
         * postCheck.
         */
        private void startThread() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }

        private void postCheck(long delay) {
            // Cancel any pending task before posting a new one
            handler.removeCallbacksAndMessages(null);
            // At most one check is ever queued, so a new add replaces a pending 60-second wait
            // with an immediate check.
            handler.postDelayed(task, delay);
        }
    }
}
