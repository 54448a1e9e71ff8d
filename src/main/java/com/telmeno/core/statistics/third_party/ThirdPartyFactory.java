/*
 * Holds a single ThirdPartyStatistics instance created when the class loads; its execUpload passes
 * the event name and params straight to track on the SensorsDataTracker singleton.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

/**
 * 第三方统计：事件交给神策统计打点
 */
public final class ThirdPartyFactory {
    private static final ThirdPartyStatistics statistics = new ThirdPartyStatistics();

    public static ThirdPartyStatistics getStatistics() {
        return statistics;
    }

    public static final class ThirdPartyStatistics {
        public void execUpload(Context context, String eventName, JSONObject params) {
            SensorsDataTracker.getInstance().track(eventName, params);
        }
    }
}
