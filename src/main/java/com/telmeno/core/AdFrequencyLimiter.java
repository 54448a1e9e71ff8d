/*
 * Keeps the times of recent ad events and objects to a request once the time window is full; every
 * onEvent counts, whatever its type.
 */
package com.telmeno.core;

import java.util.ArrayDeque;

/** Limits how often ads run: at most {@code adFrequency} events within {@code timeInterval} seconds. */
public class AdFrequencyLimiter implements ChannelHandler {
    private final ArrayDeque<Long> eventTimes = new ArrayDeque<>();
    private int adFrequency;
    private int timeInterval;

    public synchronized void configure(int adFrequency, int timeInterval) {
        this.adFrequency = adFrequency;
        this.timeInterval = timeInterval;
    }

    @Override
    public synchronized int getPriority(String userId, String channel, String unitId, boolean isPreview, boolean isTopOnStyle) {
        long since = System.currentTimeMillis() - timeInterval * 1000L;
        // Drops events older than the window before counting.
        while (!eventTimes.isEmpty() && eventTimes.peekFirst() < since) {
            eventTimes.pollFirst();
        }
        // For example, frequency 3, a 60 s interval and events 70, 30, 10 and 5 s ago leave three
        // events, so the result is 1; a frequency of 0 never objects.
        return adFrequency > 0 && eventTimes.size() >= adFrequency ? 1 : 0;
    }

    @Override
    public synchronized void onEvent(String eventType, String id, String sourceType) {
        eventTimes.addLast(System.currentTimeMillis());
    }

    @Override
    public void onEventWithCode(String channel, String eventType, String userId, int code, String message) {
    }
}
