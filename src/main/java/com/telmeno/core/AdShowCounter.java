package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

/** Counts the ads shown on this device (kept in MMKV) and reports the count after each show (code 9). */
public class AdShowCounter implements AdShowReporter {
    private static final String COUNT_KEY = "shownAdCount";
    private final MMKV store = MMKVUtils.mmkvWithID("ad_load_counter");

    @Override
    public void onHeartbeat(ReportCallback callback) {
    }

    @Override
    public synchronized void onAdShown(AdLoader loader, ReportCallback callback) {
        // The first show ever reports "1".
        int count = store.getInt(COUNT_KEY, 0) + 1;
        store.encode(COUNT_KEY, count);
        callback.onReport(String.valueOf(count));
    }

    @Override
    public int getReportCode() {
        return 9;
    }
}
