package com.sigmob.windad.interstitial;

import java.util.Map;

/**
 * Stand-in for a Sigmob interstitial request: placement, user and options.
 */
public class WindInterstitialAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
