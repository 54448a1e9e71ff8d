package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * A reporter of {@link AdReportDispatcher}: {@link #onHeartbeat} runs on each heartbeat, {@link #onAdShown} after an
 * ad was shown; what it reports goes through the callback under the code {@link #getReportCode()}.
 */
public interface AdShowReporter {
    void onHeartbeat(ReportCallback callback);

    /**
     * The dispatcher calls this from a thread task, not on the caller's thread.
     */
    void onAdShown(AdLoader loader, ReportCallback callback);

    int getReportCode();

    interface ReportCallback {
        void onReport(String value);
    }
}
