package com.kwad.sdk.core.response.model;

/**
 * Stand-in for the KS ad info that the project reads by reflection: the advertised product.
 */
public class AdInfo {

    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
