/*
 * Remembers which configured task ids had an event on the current local day, and objects to a
 * request whose unit id is among them. The set is cleared whenever the date string changes, which
 * is checked on each call.
 */
package com.telmeno.core;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Gives the configured priority to a task id that already ran today (one of the configured ids). */
public class DailyDuplicateTracker implements ChannelHandler {
    private final Set<String> seenToday = new HashSet<>();
    private List<String> taskIds = new ArrayList<>();
    private int priority;
    private String day = "";

    public synchronized void configure(int priority, List<String> taskIds) {
        this.priority = priority;
        // A null list becomes empty, so no event is recorded; ids already seen today stay in the
        // set.
        this.taskIds = taskIds != null ? taskIds : new ArrayList<>();
    }

    private void turnDay() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(day)) {
            day = today;
            seenToday.clear();
        }
    }

    @Override
    public synchronized int getPriority(String userId, String channel, String unitId, boolean isPreview, boolean isTopOnStyle) {
        turnDay();
        // The lookup uses the unit id, so it matches only ids that onEvent recorded under the same
        // string.
        return seenToday.contains(unitId) ? priority : 0;
    }

    @Override
    public synchronized void onEvent(String eventType, String id, String sourceType) {
        turnDay();
        if (taskIds.contains(id)) {
            seenToday.add(id);
        }
    }

    @Override
    public void onEventWithCode(String channel, String eventType, String userId, int code, String message) {
    }
}
