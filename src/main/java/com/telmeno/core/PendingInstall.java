package com.telmeno.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * Snapshot of an ad click awaiting installation, stamped with its creation time in epoch
 * milliseconds.
 */
public class PendingInstall {

    private final String packageName;
    private final long timestamp;
    public final StatisticsAdBean bean;

    /**
     * Returns null when the bean is null or has no app package name. Callers must handle null; add
     * ignores it.
     */
    public static PendingInstall create(StatisticsAdBean bean) {
        if (bean == null) {
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        return new PendingInstall(bean, currentTime);
    }

    private PendingInstall(final StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
