package com.sigmob.windad.rewardVideo;

import java.util.Map;

/**
 * Stand-in for a Sigmob rewarded video request: placement, user and options.
 */
public class WindRewardAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
