package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Central place for pushing analytics events. It hides the
 * plumbing around {@link AdCoreContext#trackEvent(String, JSONObject)} so that
 * callers do not need to build the JSON payload themselves.
 */
public class EventReporter {

    /**
     * @param eventId event id
     * @param value numeric payload
     */
    public static void reportLongEvent(String eventId, long value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.trackEvent(StringDecoder.decode(""), data);
    }

    /**
     * @param eventId event id
     * @param value boolean payload
     */
    public static void reportBoolEvent(String eventId, boolean value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.trackEvent(StringDecoder.decode(""), data);
    }

    public static void logAndReport(boolean hasId, int idSource, long elapsedMillis){
        StringBuilder sb = new StringBuilder();
        String method = StringDecoder.decode("");
        sb.append(method).append(hasId).append(StringDecoder.decode("")).append(idSource).append(StringDecoder.decode("")).append(elapsedMillis);
        LogUtils.logi(StringDecoder.decode(""), sb.toString());
        reportBoolEvent(StringDecoder.decode(""), hasId);
    }
    public static void reportLongValue(boolean hasId, long value, int idSource){
        reportLongEvent(StringDecoder.decode(""), value);
    }
}
