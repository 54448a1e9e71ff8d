package com.telmeno.core;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.Calendar;

import unnamed.StringDecoder;

public class RewardTimerManager {

    public static final String logTag = StringDecoder.decode("");
    public static final String cacheKey = StringDecoder.decode("");
    public static final String storageKey = StringDecoder.decode("");


    public static final String[] blockedNames = {
            
    };


    private long elapsedMillis;
    private final Runnable timeoutRunnable;
    private void onTimeout() {
        LogUtils.logi(logTag, StringDecoder.decode(""));
        toggleTiming();
    }



    private long startTimeMillis;
    private final String targetActivityName;
    private PeriodicTaskScheduler periodicScheduler;
    private SharePrefenceUtils prefs;
    private boolean resetPending;
    private int lastShowDay;
    private int dailyShowCount;

    private long elapsedSinceStart() {
        return System.currentTimeMillis() - startTimeMillis;
    }

    private void updateDailyCount(boolean increment) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        if (lastShowDay == today) {
            if (increment) {
                dailyShowCount++;
            }
        } else {
            dailyShowCount = increment ? 1 : 0;
            lastShowDay = today;
        }
    }

    private boolean isTargetActivity(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        return activityName.equals(targetActivityName);
    }

    private boolean isBlockedName(String name) {
        for (String blocked : blockedNames) {
            if (name.contains(blocked)) {
                return true;
            }
        }
        return false;
    }

    private int elapsedSeconds() {
        return (int) (elapsedMillis / 1000);
    }

    public RewardTimerManager(String activityName) {
        this.targetActivityName = activityName;
        this.timeoutRunnable = () -> onTimeout();
        startTimeMillis = 0;
        elapsedMillis = 0;
        resetPending = false;
        loadState();
    }

    private void loadState() {
        prefs = new SharePrefenceUtils(AdCoreContext.getContext(),
                StringDecoder.decode(""));
        dailyShowCount = prefs.getInt(StringDecoder.decode(""));
        lastShowDay = prefs.getInt(StringDecoder.decode(""));
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        if (lastShowDay != today) {
            dailyShowCount = 0;
            lastShowDay = today;
        }
    }

    public void onActivityResumed(Activity activity, int resultCode) {
        if (periodicScheduler == null && isTargetActivity(activity)) {
            periodicScheduler = new PeriodicTaskScheduler();
            periodicScheduler.start(new TimeoutTask(), 60 * 1000, 180 * 1000);
            LogUtils.logi(logTag, StringDecoder.decode(""));
        }
        if (hasScheduler()) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (startTimeMillis != 0) {
                elapsedMillis = elapsedSinceStart();
                LogUtils.logi(logTag,
                        StringDecoder.decode("")
                                + elapsedSeconds() + StringDecoder.decode(""));
            } else {
                String name = activity.getClass().getSimpleName();
                boolean blocked = isBlockedName(name);
                if (!blocked) {
                    startTimeMillis = System.currentTimeMillis();
                    if (periodicScheduler != null) {
                        periodicScheduler.scheduleNext();
                    }
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                } else {
                    LogUtils.logw(logTag, StringDecoder.decode("") + name);
                }
            }
        }
    }

    public void onActivityCounted(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }
        updateDailyCount(true);
        saveState();
    }

    public void onActivityClosed(Activity activity, int resultCode) {
        if (!hasScheduler()) {
            return;
        }
        elapsedMillis = elapsedSinceStart();
        if (resultCode == 0) {
            String name = activity.getClass().getSimpleName();
            boolean blocked = isBlockedName(name);
            if (blocked) {
                String logMsg = StringDecoder.decode("") + activity.getClass().getSimpleName();
                LogUtils.logw(logTag, logMsg);
                return;
            }
            LogUtils.logi(logTag,
                    StringDecoder.decode(""));
            resetPending = true;
            periodicScheduler.runNow();
        }
        String message = StringDecoder.decode("")
                + elapsedSeconds() + StringDecoder.decode("");
        LogUtils.logi(logTag, message);
    }

    private void reportAndSave() {
        elapsedMillis = elapsedSinceStart();
        updateDailyCount(false);
        saveState();
        CommonCachedExecutors.runInThread(new com.telmeno.core.common.DurationReportTask(elapsedMillis, dailyShowCount));
    }

    private void saveState() {
        prefs.putInt(StringDecoder.decode(""), dailyShowCount);
        prefs.putInt(StringDecoder.decode(""), lastShowDay);
    }

    private void toggleTiming() {
        if (resetPending) {
            resetPending = false;
            startTimeMillis = 0;
        } else {
            startTimeMillis = System.currentTimeMillis();
        }
        elapsedMillis = 0;
    }

    private boolean hasScheduler() {
        return periodicScheduler != null;
    }

    private class TimeoutTask implements Runnable {
        @Override
        public void run() {
            reportAndSave();
            ThreadUtils.runInUIThread(timeoutRunnable);
        }
    }
}
