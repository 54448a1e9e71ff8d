package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the KS full-screen video. Showing it plays the whole ad: the video starts, the viewer taps it,
 * the video ends, the page closes.
 */
public class KsFullScreenVideoAd extends StandInAd {

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        post(l::onVideoPlayStart, l::onAdClicked, l::onVideoPlayEnd, l::onPageDismiss);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
