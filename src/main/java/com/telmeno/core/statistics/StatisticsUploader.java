/*
 * Entry point for statistics: uploadEvent passes an event and its params to the shared statistics
 * cache manager, and uploadUrl sends a Volley GET to a callback URL, logging the URL on success
 * and the error message on failure.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONObject;

/**
 * 应用统计上报：事件进入统计缓存（过滤后批量发往统计服务器），回调地址直接 GET
 */
public class StatisticsUploader {
    private final Context context;

    public StatisticsUploader(Context context) {
        // Keeps the application context, so an Activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    public void uploadEvent(String eventName, JSONObject params) {
        StatCacheManager.getInstance(context).upload(eventName, params);
    }

    public void uploadUrl(String url) {
        GETNetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.GET)
                .Success(response -> LogUtils.logi(IStatisticsConstant.LOG_TAG, url))
                .Fail(error -> LogUtils.loge(IStatisticsConstant.LOG_TAG, error.getMessage()))
                .build()
                .request();
    }
}
