package com.telmeno.core.base.common.ad;

/** Where an ad page was entered from: the activity's entrance (scene id) and source (ad position id). */
public class SceneAdPath {
    /**
     * Both values are fixed at construction, and either may be null because nothing checks them.
     */
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
