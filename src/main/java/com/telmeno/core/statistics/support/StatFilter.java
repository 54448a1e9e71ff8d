/*
 * Predicate over an event's name and params; true means drop it.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计过滤：返回 true 的事件不上报
 */
public interface StatFilter {
    boolean shouldFilter(String eventName, JSONObject params);
}
