/*
 * Plays the whole rewarded-video callback sequence at once on show, always with a verified reward
 * of 1. In the SDK, these callbacks follow the viewer's actual playback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the CSJ rewarded video. Showing it plays the whole ad: shown, the viewer taps the bar, the video
 * completes, the reward arrives, the ad closes.
 */
public class TTRewardVideoAd extends StandInAd {

    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    public static final String REWARD_EXTRA_KEY_REWARD_PROPOSE = "reward_extra_key_reward_propose";
    public static final String REWARD_EXTRA_KEY_ERROR_CODE = "reward_extra_key_error_code";
    public static final String REWARD_EXTRA_KEY_ERROR_MSG = "reward_extra_key_error_msg";
    static final long EXPIRY_MILLIS = 60 * 60 * 1000L;

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return loadTime + EXPIRY_MILLIS;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (System.currentTimeMillis() > getExpirationTimestamp()) {
            post(l::onVideoError);
            return;
        }
        Bundle reward = new Bundle();
        reward.putFloat(REWARD_EXTRA_KEY_REWARD_AMOUNT, 1);
        reward.putString(REWARD_EXTRA_KEY_REWARD_NAME, codeId);
        reward.putFloat(REWARD_EXTRA_KEY_REWARD_PROPOSE, 1);
        post(l::onAdShow, l::onAdVideoBarClick, l::onVideoComplete,
                () -> l.onRewardVerify(true, 1, codeId, 0, ""),
                () -> l.onRewardArrived(true, 0, reward),
                l::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
