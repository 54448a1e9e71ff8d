/*
 * Keeps the account state for the play-time limits in one private SharedPreferences file: the
 * login response stored as Gson JSON, the first tourist start time, and today's played
 * milliseconds tagged with the local date. Each method opens the file anew through AdCoreContext,
 * and writes go through apply.
 */
package app.zenvario.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 防沉迷的本地记录：登录信息、游客开始时间、今日游戏时长
 */
public final class ZenvaRioPrefs {
    private static final String FILE_NAME = "zenvario_prefs";
    private static final String KEY_LOGIN_RESPONSE = "login_response";
    private static final String KEY_TOURIST_START_TIMESTAMP = "tourist_start_timestamp";
    private static final String KEY_PLAYED_DAY = "played_day";
    private static final String KEY_PLAYED_MILLIS = "played_millis";
    private static volatile ZenvaRioPrefs instance;
    private final Gson gson = new Gson();

    private ZenvaRioPrefs() {
    }

    private static SharedPreferences preferences() {
        return AdCoreContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static ZenvaRioPrefs getInstance() {
        if (instance == null) {
            synchronized (ZenvaRioPrefs.class) {
                if (instance == null) {
                    instance = new ZenvaRioPrefs();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        GameAccountLoginResponse response = getLoginResponse();
        // Counts as logged in only when a response is saved and its token is non-empty.
        return response != null && response.getToken() != null && !response.getToken().isEmpty();
    }

    public GameAccountLoginResponse getLoginResponse() {
        // With nothing saved, Gson receives a null string and returns null.
        return gson.fromJson(preferences().getString(KEY_LOGIN_RESPONSE, null), GameAccountLoginResponse.class);
    }

    public void saveLogin(GameAccountLoginResponse response) {
        preferences().edit().putString(KEY_LOGIN_RESPONSE, gson.toJson(response)).apply();
    }

    public void clearLogin() {
        preferences().edit().remove(KEY_LOGIN_RESPONSE).apply();
    }

    public boolean hasTouristStartTimestamp() {
        return preferences().contains(KEY_TOURIST_START_TIMESTAMP);
    }

    public void setTouristStartTimestamp(long timestamp) {
        preferences().edit().putLong(KEY_TOURIST_START_TIMESTAMP, timestamp).apply();
    }

    /**
     * Play time counted today (local date); 0 on a new day.
     */
    public long getTodayPlayedMillis() {
        // The stored total counts only when its stored day equals today's yyyyMMdd; after the date
        // changes it reads 0 until the next write.
        return today().equals(preferences().getString(KEY_PLAYED_DAY, null)) ? preferences().getLong(KEY_PLAYED_MILLIS, 0) : 0;
    }

    public void addTodayPlayedMillis(long millis) {
        long played = getTodayPlayedMillis() + millis;
        // Writes the day together with the sum, so a total left from an earlier day is replaced:
        // 40 minutes stored yesterday plus 60,000 ms now stores 60,000 ms for today.
        preferences().edit().putString(KEY_PLAYED_DAY, today()).putLong(KEY_PLAYED_MILLIS, played).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
