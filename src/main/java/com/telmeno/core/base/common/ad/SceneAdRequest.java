/*
 * Holds the ad slot id for one ad request. getAdProductId and getSceneAdIdInt both return that
 * same string as given, with no conversion here.
 */
package com.telmeno.core.base.common.ad;

/**
 * 一次广告请求：应用的广告位 id。只凭 id 发起的请求没有来源路径（入口与来源为 null）。
 */
public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** 广告位 id，由广告统计（AdStatisticController.reportEvent）转成数值。 */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    public String getActivityEntrance() {
        return null;
    }

    public String getActivitySource() {
        return null;
    }
}
