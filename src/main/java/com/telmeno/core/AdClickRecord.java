package com.telmeno.core;

/** A clicked download-ad that waits for its app to be installed (kept as JSON by {@link InstallCheckManager}). */
public class AdClickRecord {
    /** How long after the click an install still counts. */
    private static final long EXPIRY_MILLIS = 60 * 60 * 1000;

    private String adPackageName;
    /**
     * Wall-clock millis, so changing the system time moves the expiry.
     */
    private long clickTime;
    private String clickData;

    public void setAdPackageName(String adPackageName) {
        this.adPackageName = adPackageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setClickData(String clickData) {
        this.clickData = clickData;
    }

    public String getClickData() {
        return clickData;
    }

    public boolean isExpired() {
        // Strictly greater, so a click exactly one hour (3,600,000 ms) old still counts.
        return System.currentTimeMillis() - clickTime > EXPIRY_MILLIS;
    }
}
