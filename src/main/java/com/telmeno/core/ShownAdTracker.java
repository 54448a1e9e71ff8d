package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Reports which ad was shown: its source name and code id (code 8). */
public class ShownAdTracker implements AdShowReporter {

    @Override
    public void onHeartbeat(ReportCallback callback) {
    }

    @Override
    public void onAdShown(AdLoader loader, ReportCallback callback) {
        // A null loader reports nothing. Otherwise the value is "sourceName:codeId", e.g. "x:123".
        // Either part reads "null" when missing.
        if (loader != null) {
            callback.onReport(loader.getSourceName() + ":" + loader.getCodeId());
        }
    }

    @Override
    public int getReportCode() {
        return 8;
    }
}
