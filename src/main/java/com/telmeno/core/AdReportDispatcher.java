/*
 * Fans ad events out to a fixed set of six reporters built in the constructor. reportHeartbeat and
 * reportAdShown give each reporter its own task through CommonCachedExecutors. Whatever a reporter
 * passes to its callback is forwarded to DeviceActivateManager under that reporter's code, so
 * reports from different reporters may arrive in any order.
 */
package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Single instance, created by the holder class the first time getInstance is called.
 */
public class AdReportDispatcher {
    private final List<AdShowReporter> reporters = new ArrayList<>();
    private void requestHeartbeatReport(final AdShowReporter reporter) {
        reporter.onHeartbeat(new AdShowReporter.ReportCallback() {
            @Override
            public void onReport(String value) {
                DeviceActivateManager.getInstance().report(reporter.getReportCode(), value);
            }
        });
    }

    public static AdReportDispatcher getInstance() {
        return DispatcherHolder.instance;
    }

    public void reportHeartbeat() {
        for (final AdShowReporter reporter : reporters) {
             CommonCachedExecutors.runInThread(new Runnable() {
                 @Override
                 public void run() {
                    requestHeartbeatReport(reporter);
                 }
             });
        }
    }

    private void requestShownReport(final AdShowReporter reporter,AdLoader adLoader) {
        reporter.onAdShown(adLoader,new AdShowReporter.ReportCallback() {
            @Override
            public void onReport(String value) {
                DeviceActivateManager.getInstance().report(reporter.getReportCode(), value);
            }
        });
    }
    public void reportAdShown(AdLoader adLoader) {
        // A null loader is ignored, so this method never hands one to a reporter.
        if (adLoader == null) return;
        for (final AdShowReporter reporter : reporters) {
            CommonCachedExecutors.runInThread(new Runnable() {
                @Override
                public void run() {
                    requestShownReport(reporter,adLoader);
                }
            });
        }
    }

    /**
     * The list is filled only here; EcpmCalculator is shared through its own getInstance, while
     * the other reporters are created fresh.
     */
    private AdReportDispatcher() {
        reporters.add(EcpmCalculator.getInstance());
        reporters.add(new EcpmAccumulator());
        reporters.add(new ShownAdTracker());
        reporters.add(new PriceReporter());
        reporters.add(new AdShowCounter());
        reporters.add(new AttributionCounter());
    }
    private static class DispatcherHolder {
        private static final AdReportDispatcher instance = new AdReportDispatcher();
    }
}
