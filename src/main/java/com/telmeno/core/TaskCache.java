package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringDecoder;

public class TaskCache {

    private Context appContext;
    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    private static TaskCache instance;
    private static final String keySeparator = StringDecoder.decode("");

    public static TaskCache getInstance(Context context) {
        if (instance == null) {
            instance = new TaskCache(context);
        }
        return instance;
    }

    private TaskCache(Context context) {
        Context appContext = context.getApplicationContext();
        this.appContext = appContext != null ? appContext : context;
    }

    public AlarmScheduler getTask(final String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (cache) {
            AlarmScheduler task = cache.get(key);
            if(task == null) {
                String packageName = this.appContext.getPackageName();
                task = new AlarmScheduler(this.appContext, packageName + keySeparator + key);
                cache.put(key, task);
            }
            return task;
        }
    }
}
