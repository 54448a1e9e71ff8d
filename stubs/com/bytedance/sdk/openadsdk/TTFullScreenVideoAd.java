package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the CSJ full-screen video. Showing it plays the whole ad: shown, the viewer taps the bar, the video
 * completes, the ad closes.
 */
public class TTFullScreenVideoAd extends StandInAd {

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l != null) {
            post(l::onAdShow, l::onAdVideoBarClick, l::onVideoComplete, l::onAdClose);
        }
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
