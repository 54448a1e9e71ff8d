package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.pi.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: a rewarded video. Loading answers through the listener; showing plays
 * the whole ad: shown, exposed, the viewer taps it, the video completes, the reward (with a transaction id under the
 * blank key the project reads), the ad closes. An ad shows once.
 */
public class RewardVideoAD extends StandInAd {

    public static final int ERROR_NOT_LOADED = 4014;

    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(posId, token);
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        AdError refusal = refusal();
        if (refusal != null) {
            post(() -> listener.onError(refusal));
            return;
        }
        post(() -> {
            loaded = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            post(() -> listener.onError(new AdError(ERROR_NOT_LOADED, "ad not loaded or already shown")));
            return;
        }
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("", requestId);
        // Unlike the SDK, the click is played without a tap; the volume and verification options
        // are never used.
        post(listener::onADShow, listener::onADExpose, listener::onADClick, listener::onVideoComplete,
                () -> listener.onReward(reward), listener::onADClose);
    }
}
