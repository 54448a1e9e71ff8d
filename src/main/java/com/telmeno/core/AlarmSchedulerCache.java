package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringDecoder;

/**
 * Keeps one AlarmScheduler per key, tagged with the package name, keySeparator and the key.
 */
public class AlarmSchedulerCache {

    private Context appContext;
    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    private static AlarmSchedulerCache instance;
    private static final String keySeparator = StringDecoder.decode("");

    public static AlarmSchedulerCache getInstance(Context context) {
        // No lock here, and the context of the first call is the one kept.
        if (instance == null) {
            instance = new AlarmSchedulerCache(context);
        }
        return instance;
    }

    private AlarmSchedulerCache(Context context) {
        // Keeps the application context, so no activity is held.
        Context appContext = context.getApplicationContext();
        this.appContext = appContext != null ? appContext : context;
    }

    public AlarmScheduler getScheduler(final String key) {
        // A null or empty key gives null.
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        // Guards the cache against concurrent lookups and inserts.
        synchronized (cache) {
            AlarmScheduler scheduler = cache.get(key);
            if(scheduler == null) {
                String packageName = this.appContext.getPackageName();
                scheduler = new AlarmScheduler(this.appContext, packageName + keySeparator + key);
                cache.put(key, scheduler);
            }
            return scheduler;
        }
    }
}
