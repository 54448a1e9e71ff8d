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

    /** 广告位 id 的数值形式，不是数字时为 0。 */
    public int getSceneAdIdInt() {
        try {
            return Integer.parseInt(adProductId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getActivityEntrance() {
        return null;
    }

    public String getActivitySource() {
        return null;
    }
}
