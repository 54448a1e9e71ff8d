/*
 * Single shared tracker that hands each event name and its properties to the statistics cache,
 * which uploads them with its batches.
 */
package com.telmeno.core.sensorsdata;

import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONObject;

/**
 * 神策统计打点：事件进入统计缓存，随批次上报到统计服务器
 */
public class SensorsDataTracker {
    private static final SensorsDataTracker instance = new SensorsDataTracker();

    public static SensorsDataTracker getInstance() {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        // The cache is looked up from the application context on every call, not held by the
        // tracker.
        StatCacheManager.getInstance(BaseApplicationProxy.getContext()).upload(eventName, properties);
    }
}
