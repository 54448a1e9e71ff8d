package com.bytedance.sdk.openadsdk;

/** Stand-in for a CSJ feed ad. */
public class TTFeedAd extends TTNativeAd {

    TTFeedAd(AdSlot slot) {
        super(slot);
    }
}
