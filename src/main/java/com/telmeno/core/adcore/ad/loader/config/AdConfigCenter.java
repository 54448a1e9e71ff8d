package com.telmeno.core.adcore.ad.loader.config;

/** The ad config center: the values the statistics read (replace id, open-share switch and rate). */
public class AdConfigCenter {
    private static final AdConfigCenter instance = new AdConfigCenter();
    private static boolean openShareEnabled;
    private static Double openShareRate;
    private String replaceId;

    public static AdConfigCenter getInstance() {
        return instance;
    }

    public String getReplaceId() {
        return replaceId;
    }

    public static boolean isOpenShareEnabled() {
        return openShareEnabled;
    }

    public static Double getOpenShareRate() {
        return openShareRate;
    }
}
