/*
 * Keeps at most one AlarmManager alarm per integer type, each tagged with the given action. Alarms
 * run on elapsed time and wake the device, and a repeating alarm re-arms itself for the next
 * interval each time it fires.
 */
package com.telmeno.core;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

/** Runs a listener after a delay, and again every interval when repeating, through the AlarmManager (tagged by action). */
public class AlarmScheduler {
    private final AlarmManager alarmManager;
    private final String action;
    private final SparseArray<AlarmManager.OnAlarmListener> alarms = new SparseArray<>();

    public AlarmScheduler(Context context, String action) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.action = action;
    }

    public synchronized void scheduleAlarm(final int type, long delay, final long interval, final boolean repeat,
                                           final AlarmListener listener) {
        // Replaces any earlier alarm of the same type.
        cancelAlarm(type);
        AlarmManager.OnAlarmListener alarm = new AlarmManager.OnAlarmListener() {
            @Override
            public void onAlarm() {
                // Re-arms before calling the listener, so a listener that calls cancelAlarm on its
                // own type stops the repeat; for example, a delay of 5000 and an interval of 60000
                // fire at 5 s, 65 s, 125 s and so on.
                if (repeat) {
                    set(this, interval);
                }
                listener.onAlarm(type);
            }
        };
        alarms.put(type, alarm);
        set(alarm, delay);
    }

    private void set(AlarmManager.OnAlarmListener alarm, long delay) {
        // A null handler runs the listener on the main thread.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, action, alarm, null);
    }

    public synchronized void cancelAlarm(int type) {
        AlarmManager.OnAlarmListener alarm = alarms.get(type);
        if (alarm != null) {
            alarmManager.cancel(alarm);
            alarms.remove(type);
        }
    }

    public interface AlarmListener {
        void onAlarm(int type);
    }
}
