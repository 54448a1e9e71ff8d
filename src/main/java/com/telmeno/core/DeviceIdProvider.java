package com.telmeno.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.FingerprintStore;
import unnamed.StringDecoder;

public class DeviceIdProvider {
    public static final String TAG = StringDecoder.decode("");
    public static Pair<String, Integer> sdkDeviceIdCache;
    public static Pair<String, Integer> fallbackDeviceId;
    private static String cachedDeviceId;
    public static long startTime = SystemClock.elapsedRealtime();

    // 设置SDK初始化等待时间
    public static void setTimeoutMillis(long ms) {
        LogUtils.logi(TAG,StringDecoder.decode("")+ms);
        FingerprintStore.setTimeout(ms);
    }

    public static void init(Context context) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        startTime = SystemClock.elapsedRealtime();

        TDOption options = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {

                    @Override
                    public void onEvent(String s) {
                        long interval = SystemClock.elapsedRealtime() - startTime;
                        LogUtils.logi(TAG,StringDecoder.decode("") + interval  + StringDecoder.decode("") + s);
                        sdkDeviceIdCache = new Pair<>(s, 0);
                        dispatchResult(s, 0, startTime);

                        if(!TextUtils.isEmpty(s)){
                            FingerprintStore.saveId(s);
                        }

                        SecurityNetController controller = new SecurityNetController(context);
                        controller.postUserId(s, null, null);
                    }
                })
                .build();
        ThreadUtils.runInGlobalWorkThread(() -> initSdk(context, options));

        LogUtils.logi(TAG, StringDecoder.decode(""));
    }

    private static void initSdk(Context context, TDOption options) {
        try {
            FMAgent.init(context, options);
        } catch (Exception e) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            e.printStackTrace();
        }

        //本地兜底
        String localId = FMAgent.onEvent(context);
        long interval = SystemClock.elapsedRealtime() - startTime;
        LogUtils.logi(TAG, StringDecoder.decode("") + interval + StringDecoder.decode("") + localId);
        fallbackDeviceId = new Pair<>(localId, 1);
        dispatchResult(localId, 1, startTime);
    }

    public static void getDeviceId(DeviceIdCallback callback) {
        LogUtils.logi(TAG, StringDecoder.decode("")+callback);
        resultReady.set(false);
        if (callback == null) {
            resultReady.set(true);
            return;
        }

        String deviceId = getCachedId();

        if (TextUtils.isEmpty(deviceId)) {
            long cacheTs = FingerprintStore.getSaveTime();

            if (System.currentTimeMillis() - cacheTs < 7 * 24 * 60 * 60 * 1000L) {
                deviceId = FingerprintStore.getSavedId();
                LogUtils.logi(TAG, StringDecoder.decode("")+deviceId);
            } else {
                LogUtils.logi(TAG, StringDecoder.decode(""));
            }
        }

        long waitMs = FingerprintStore.getWaitTime();
        LogUtils.logi(TAG,StringDecoder.decode("")+waitMs);
        if (TextUtils.isEmpty(deviceId) && waitMs != 0L) {
            pendingCallbacks.add(callback);
            ThreadUtils.runInGlobalWorkThreadDelay(() -> checkPending(), waitMs);
        } else {
            resultReady.set(true);
            cachedDeviceId = deviceId;
            callback.onDeviceId(deviceId);
            EventReporter.logAndReport(!TextUtils.isEmpty(deviceId), -1, SystemClock.elapsedRealtime() - startTime);
            LogUtils.logi(TAG,StringDecoder.decode("")+deviceId);
        }
    }

    public interface DeviceIdCallback {
        void onDeviceId(String deviceId);
    }

    private static final List<DeviceIdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    private static final AtomicBoolean firstResultReported = new AtomicBoolean(false);


    private static void onResult(String fingerprintId, long startTime, int source) {
        if (!TextUtils.isEmpty(fingerprintId) && pendingCallbacks.size() > 0 && !resultReady.get()) {
            resultReady.set(true);
            cachedDeviceId = fingerprintId;
            for (DeviceIdCallback callback : pendingCallbacks) {
                callback.onDeviceId(fingerprintId);
            }
            pendingCallbacks.clear();
            EventReporter.logAndReport(!TextUtils.isEmpty(fingerprintId), -1, SystemClock.elapsedRealtime() - startTime);
            LogUtils.logi(TAG, StringDecoder.decode("") + fingerprintId + StringDecoder.decode("")+source);
        }
        if (!firstResultReported.get() ) {
            firstResultReported.set(true);
            long interval = SystemClock.elapsedRealtime() - startTime;
            EventReporter.reportLongValue(false, interval, source);
        }
    }

    private static String getCachedId() {
        if (sdkDeviceIdCache != null) {
            EventReporter.logAndReport(true, sdkDeviceIdCache.second, SystemClock.elapsedRealtime() - startTime);
            return sdkDeviceIdCache.first;
        } else if (fallbackDeviceId != null) {
            EventReporter.logAndReport(true, fallbackDeviceId.second, SystemClock.elapsedRealtime() - startTime);
            return fallbackDeviceId.first;
        } else {
            return "";
        }
    }

    private static void dispatchResult(String deviceId, int source, long startTime) {
        ThreadUtils.runInUIThread(() -> onResult(deviceId, startTime, source));
    }

    private static void notifyPending() {
        resultReady.set(true);
        String fingerId = getCachedId();
        cachedDeviceId = fingerId;
        for (DeviceIdCallback callback : pendingCallbacks) {
            callback.onDeviceId(fingerId);
        }
        LogUtils.logi(TAG, StringDecoder.decode("")+fingerId+StringDecoder.decode("")+pendingCallbacks.size());
        pendingCallbacks.clear();
        EventReporter.logAndReport(!TextUtils.isEmpty(fingerId), -1, SystemClock.elapsedRealtime() - startTime);
    }

    private static void checkPending() {
        if (!resultReady.get() && pendingCallbacks.size() >= 1) {
            ThreadUtils.runInUIThread(() -> notifyPending());
        }
    }
}
