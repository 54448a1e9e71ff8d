/*
 * Counts play time once a minute on the main thread while the timer runs, and shows a limit dialog
 * when one applies. resumeTimer starts the loop and pauseTimer stops it after counting the time
 * since the last tick; each does nothing when the timer is already in that state, and resumeTimer
 * also does nothing while the static switch is off. Each tick adds the elapsed time to today's
 * total in ZenvaRioPrefs, but only for login state 1, or for state 2 with a minor's saved login,
 * and then picks at most one dialog.
 */
package app.zenvario.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.telmeno.core.login.dialogs.TouristTimeoutDialog;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.verified.dialogs.NightLimitInfoDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import java.util.Calendar;

import app.zenvario.ZenvaRioPresenter;
import app.zenvario.util.ZenvaRioPrefs;

/**
 * 防沉迷计时：前台时每分钟累计游客和未成年人的游戏时长，到时弹出游客超时、每日时长或宵禁弹窗
 */
public final class ZenvaRioTimerManager {
    /**
     * One tick is 60,000 ms, which makes an hour 3,600,000 ms.
     */
    private static final long TICK_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * TICK_MILLIS;
    private static final long TOURIST_MAX_MILLIS = HOUR_MILLIS;
    private static final int NIGHT_START_HOUR = 22;
    private static final int NIGHT_END_HOUR = 8;
    private static volatile ZenvaRioTimerManager instance;
    /**
     * Off until setEnabled(true), and switching it off also pauses a running timer.
     */
    private static boolean enabled;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ZenvaRioPresenter presenter;
    /**
     * The last limit dialog shown, kept so that a new one waits until it closes.
     */
    private BaseAntiDialog limitDialog;
    private boolean running;
    private long lastTickTime;

    private ZenvaRioTimerManager() {
    }

    public static ZenvaRioTimerManager getInstance() {
        if (instance == null) {
            synchronized (ZenvaRioTimerManager.class) {
                if (instance == null) {
                    instance = new ZenvaRioTimerManager();
                }
            }
        }
        return instance;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
        if (!enable) {
            getInstance().pauseTimer();
        }
    }

    public void pauseTimer() {
        if (running) {
            handler.removeCallbacks(tick);
            // Counts before stopping so the time since the last tick is not lost.
            count();
            running = false;
        }
    }

    public void resumeTimer() {
        if (enabled && !running) {
            running = true;
            // Resets the baseline, so the time spent paused is not counted here; the first tick
            // runs right away.
            lastTickTime = SystemClock.elapsedRealtime();
            handler.post(tick);
        }
    }

    private void count() {
        long now = SystemClock.elapsedRealtime();
        int loginState = ZenvaRioAPI.getInstance().getLoginState();
        if (loginState == 1 || (loginState == 2 && isMinor())) {
            ZenvaRioPrefs.getInstance().addTodayPlayedMillis(now - lastTickTime);
        }
        // Advances even when nothing was added, so uncounted time is not added by a later tick.
        lastTickTime = now;
    }

    private void tick() {
        count();
        BaseAntiDialog dialog = limitDialogToShow();
        // Shows nothing while the previous limit dialog or a dialog of this timer's own presenter
        // is open; the loop continues either way.
        if (dialog != null && (limitDialog == null || !limitDialog.isShowing())
                && (presenter == null || !presenter.isAnyDialogShowing())) {
            limitDialog = dialog;
            dialog.show();
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }

    private BaseAntiDialog limitDialogToShow() {
        int loginState = ZenvaRioAPI.getInstance().getLoginState();
        if (loginState != 1 && !(loginState == 2 && isMinor())) {
            return null;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 22 to 23 and 0 to 7 count as night, so hour 7 is night and hour 8 is not; the
        // night check comes before the play-time checks.
        if (hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR) {
            return new NightLimitInfoDialog();
        }
        long played = ZenvaRioPrefs.getInstance().getTodayPlayedMillis();
        if (loginState == 1) {
            if (presenter == null) {
                presenter = new ZenvaRioPresenter();
            }
            // Login state 1 gets the tourist timeout dialog after one hour of play today, which is
            // 3,600,000 ms.
            return played >= TOURIST_MAX_MILLIS ? TouristTimeoutDialog.create(presenter) : null;
        }
        float maxHour = ZenvaRioPrefs.getInstance().getLoginResponse().getJuvenilesPlayGameMaxHour();
        // The limit comes from the saved login: 1.5 hours gives 1.5 × 3,600,000 = 5,400,000 ms, so
        // a total of exactly 5,400,000 ms already leads to a dialog.
        if (played < maxHour * HOUR_MILLIS) {
            return null;
        }
        // Exact float matches pick the kind of dialog: 3 selects typeHoliday, 1.5 selects
        // typeNormalDay, and any other value selects typeNewLimit.
        if (maxHour == 3f) {
            return TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeHoliday);
        }
        return TimeLimitInfoDialog.create(maxHour == 1.5f
                ? TimeLimitInfoDialog.LimitType.typeNormalDay : TimeLimitInfoDialog.LimitType.typeNewLimit);
    }

    private static boolean isMinor() {
        GameAccountLoginResponse response = ZenvaRioPrefs.getInstance().getLoginResponse();
        return response != null && !response.getIsAdult();
    }
}
