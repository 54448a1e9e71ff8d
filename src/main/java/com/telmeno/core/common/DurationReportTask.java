package com.telmeno.core.common;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/** Reports the time spent in the tracked activity and how often it was shown today. */
public class DurationReportTask implements Runnable {
    private final long elapsedMs;
    private final int dailyCount;

    public DurationReportTask(long elapsedMs, int dailyCount) {
        this.elapsedMs = elapsedMs;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", elapsedMs);
            data.put("dailyCount", dailyCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try, so a failed put still sends the event, carrying only the fields
        // put before the failure.
        AdStatisticsReporter.sendStatistic("use_duration", data);
    }
}
