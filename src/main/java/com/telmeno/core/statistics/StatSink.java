/*
 * Destination for statistics events: upload takes one, flush sends those held.
 */
package com.telmeno.core.statistics;

import org.json.JSONObject;

/**
 * 统计事件的去处：收下事件，flush 时把积攒的事件发出
 */
public interface StatSink {
    void upload(String eventName, JSONObject params);

    void flush();
}
