package com.telmeno.core.debug;

/**
 * Keeps the SDK's id and report states for the debug tools.
 */
public class DebugReporter {
    /**
     * Volatile, so values written on any thread are seen by the debug pages that read them.
     */
    private static volatile boolean cdidAvailable;
    private static volatile String lastReport;

    public static void setCdidAvailable(boolean available) {
        cdidAvailable = available;
    }

    public static boolean isCdidAvailable() {
        return cdidAvailable;
    }

    /** A result report: its code and reason, whether it was retried and whether the server took it. */
    public static void onReportResult(int code, String reason, boolean retried, boolean success) {
        // Only the latest report is kept. For example, (5, "timeout", true, false) becomes "5
        // timeout retried failed".
        lastReport = code + " " + reason + (retried ? " retried" : "") + (success ? " ok" : " failed");
    }

    public static String getLastReport() {
        return lastReport;
    }
}
