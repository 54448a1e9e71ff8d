package com.telmeno.core.base.common.ad;

/** A request for the ads of one scene (ad position), with the product and the activity path it came from. */
public class SceneAdRequest {
    private final String sceneAdId;
    private String adProductId;
    private String activityEntrance;
    private String activitySource;

    public SceneAdRequest(String sceneAdId) {
        this.sceneAdId = sceneAdId;
    }

    public String getSceneAdIdInt() {
        return sceneAdId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
