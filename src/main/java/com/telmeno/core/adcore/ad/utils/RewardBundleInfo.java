/*
 * Read-only view over the extras Bundle of a reward callback. Each getter reads one
 * TTRewardVideoAd extra key from the same bundle.
 */
package com.telmeno.core.adcore.ad.utils;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲奖励回调附带的奖励信息。
 */
public class RewardBundleInfo {

    private final Bundle bundle;

    public RewardBundleInfo(Bundle bundle) {
        // A null bundle is replaced by an empty one, so the getters return Bundle defaults (0, 0f
        // or null) instead of throwing.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public float getRewardAmount() {
        return bundle.getFloat(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT);
    }

    public String getRewardName() {
        return bundle.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_NAME);
    }

    public float getRewardPropose() {
        return bundle.getFloat(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_PROPOSE);
    }

    public int getErrorCode() {
        return bundle.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_CODE);
    }

    public String getErrorMsg() {
        return bundle.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_MSG);
    }
}
