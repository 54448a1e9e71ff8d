package com.telmeno.core;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

class PeriodicTaskScheduler {

    private Handler handler = new TaskHandler();

    private Runnable task;
    private long initialDelayMillis;
    private long periodMillis;

    private SharePrefenceUtils prefs;
    private boolean firstRunDone;
    private boolean idle;

    private class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, periodMillis);
                    break;
                case 1:
                    // the first delayed run carries the initial delay in arg1
                    Message firstRun = Message.obtain();
                    firstRun.what = 3;
                    firstRun.arg1 = (int) initialDelayMillis;
                    sendMessageDelayed(firstRun, initialDelayMillis);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, periodMillis);
                    break;
                case 3:
                    task.run();
                    if (msg.arg1 == initialDelayMillis) {
                        markFirstRunDone();
                    }
                    sendEmptyMessageDelayed(3, periodMillis);
                    break;
            }
        }
    }

    private void markFirstRunDone() {
        firstRunDone = true;
        prefs.putBoolean(StringDecoder.decode(""), firstRunDone);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public PeriodicTaskScheduler() {
        prefs = new SharePrefenceUtils(
                AdCoreContext.getContext(),
                StringDecoder.decode(""));
        firstRunDone = prefs.getBoolean(StringDecoder.decode(""), false);
        idle = true;
    }

    void runNow() {
        stop();
        task.run();
        if (!firstRunDone) {
            markFirstRunDone();
        }
    }
    void start(Runnable taskToRun, long delayMillis, long intervalMillis) {
        task = taskToRun;
        initialDelayMillis = delayMillis;
        periodMillis = intervalMillis;
        scheduleNext();
    }
    void stop() {
        handler.removeMessages(3);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        idle = true;
    }
    void scheduleNext() {
        if (idle) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        idle = false;
    }

}
