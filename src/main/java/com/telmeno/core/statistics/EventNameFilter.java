/*
 * Filter that drops events by name: shouldFilter is true only when the collection is non-null and
 * contains the event name, and it never looks at params.
 */
package com.telmeno.core.statistics;

import com.telmeno.core.statistics.support.StatFilter;

import java.util.Collection;

import org.json.JSONObject;

/**
 * 统计缓存初始化时装上的过滤：不上报给定名字的事件（为 null 时全部上报）
 */
public class EventNameFilter implements StatFilter {
    private final Collection<String> filteredEvents;

    public EventNameFilter(Collection<String> filteredEvents) {
        this.filteredEvents = filteredEvents;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject params) {
        return filteredEvents != null && filteredEvents.contains(eventName);
    }
}
