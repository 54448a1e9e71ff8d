package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the KS rewarded video. Showing it plays the whole ad: the video starts, the viewer taps it, the video
 * ends, the reward and the extra reward are verified, the page closes.
 */
public class KsRewardVideoAd extends StandInAd {

    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        post(l::onVideoPlayStart, l::onAdClicked, l::onVideoPlayEnd, l::onRewardVerify,
                () -> l.onExtraRewardVerify(1), l::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
