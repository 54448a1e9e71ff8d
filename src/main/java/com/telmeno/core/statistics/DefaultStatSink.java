/*
 * Collects statistics events into a JSON array and posts the whole array to the statistics server
 * through the base network controller. upload wraps each event with its name, this sink's session
 * id, the current time in milliseconds and its params (an empty object when params is null). It
 * sends as soon as the batch holds 50 events, so the 50th upload triggers flush inside the same
 * lock. flush sends whatever is pending, and both methods are synchronized on the sink.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.IServerFunName;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件批量上报：攒够一批或 flush 时，把事件列表 POST 到统计服务器（神策服务）
 */
public class DefaultStatSink extends BaseNetController implements StatSink {
    private static final int MAX_BATCH_SIZE = 50;
    /**
     * Made once per sink, so every event from this instance carries the same session id.
     */
    private final String sessionId = SceneUtil.newSessionId();
    private JSONArray batch = new JSONArray();

    public DefaultStatSink(Context context) {
        super(context);
    }

    @Override
    public synchronized void upload(String eventName, JSONObject params) {
        JSONObject event = new JSONObject();
        try {
            event.put(IStatisticsConstant.CACHE_KEY.EVENT_NAME, eventName);
            event.put(IStatisticsConstant.CACHE_KEY.SESSION_ID, sessionId);
            event.put(IStatisticsConstant.CACHE_KEY.EVENT_INIT_TIME, System.currentTimeMillis());
            event.put(IStatisticsConstant.CACHE_KEY.PARAMS, params == null ? new JSONObject() : params);
        } catch (JSONException e) {
            // A failed put is only printed; the event is still added with whatever keys were
            // already set.
            e.printStackTrace();
        }
        batch.put(event);
        if (batch.length() >= MAX_BATCH_SIZE) {
            flush();
        }
    }

    @Override
    public synchronized void flush() {
        // An empty batch returns early, so a flush with no events makes no request.
        if (batch.length() == 0) {
            return;
        }
        // The pending array goes to the request and a fresh one takes its place first, so events
        // uploaded later land in the new batch instead of the one being sent.
        JSONArray events = batch;
        batch = new JSONArray();
        requestBuilder()
                .Url(getHostXmsensors(BaseConstants.API.UPLOAD_SHENCE_LIST))
                .JsonArray(events)
                .Success(response -> LogUtils.logd(IStatisticsConstant.LOG_TAG, response.toString()))
                .Fail(error -> LogUtils.loge(IStatisticsConstant.LOG_TAG, error.getMessage()))
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return IServerFunName.SHENCE_SERVICE;
    }
}
