package com.telmeno.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.StringDecoder;

/**
 * Runs the periodic heartbeat: the first run comes 5 minutes after start and then repeats every 25
 * minutes.
 */
public class ReportScheduler {

    private static final String TAG = StringDecoder.decode("");

    private static Timer timer;
    private static AlarmScheduler alarmScheduler;

    public static String formatNow() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(date);
    }

    private static void log(String message) {
        if (AdCoreContext.isDebug()) {
            Log.i(StringDecoder.decode(""), message);
        }
        // Params can be null before initialisation, in which case local file logging is off.
        boolean isLocal = AdCoreContext.getParams() != null ? AdCoreContext.getParams().isSaveLogEnabled() : false;
        if (isLocal) {
            LogUtils.saveLocal(TAG).writeContent(message);
        }
    }

    private static void onInit(Context context) {

    }

    /**
     * The heartbeat is reported only when the application is set. The log line is written either
     * way.
     */
    protected static void reportHeartbeat() {
        Application app = AdCoreContext.getApplication();
        if (app != null) {
            AdReportDispatcher.getInstance().reportHeartbeat();
            JSONObject extra = new JSONObject();
            AdStatisticsReporter.sendStatistic(StringDecoder.decode(""), extra);
            onInit(app);
        }
        log(formatNow() + StringDecoder.decode(""));
    }

    public static void startReporting() {
        log(formatNow() + StringDecoder.decode(""));
        // A Timer is used only when both the app's targetSdkVersion and the device are API 31 or
        // higher. Otherwise AlarmScheduler is used.
        if (AdCoreContext.getApplication().getApplicationInfo().targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= 31) {
            // Cancelling the old timer first keeps repeated calls from stacking several heartbeat
            // timers.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    reportHeartbeat();
                }
            }, 5 * 60 * 1000, 25 * 60 * 1000);
        } else {
            // Alarm type 4 is cancelled and re-armed on each call, while the scheduler is fetched
            // once and reused. The delays are 300,000 ms initially and 1,500,000 ms per period.
            if (alarmScheduler != null) {
                alarmScheduler.cancelAlarm(4);
            } else {
                alarmScheduler = AlarmSchedulerCache.getInstance(AdCoreContext.getApplication()).getScheduler(StringDecoder.decode(""));
            }
            alarmScheduler.scheduleAlarm(4, 5 * 60 * 1000, 25 * 60 * 1000, true, new AlarmScheduler.AlarmListener() {
                @Override
                public void onAlarm(int type) {
                    reportHeartbeat();
                }
            });
        }
    }
}
