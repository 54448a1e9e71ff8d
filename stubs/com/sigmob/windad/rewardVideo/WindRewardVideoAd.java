package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

/**
 * Stand-in for the Sigmob rewarded video. Showing a ready ad plays it whole: start, click, end, reward, close;
 * showing one that is not ready is a play error.
 */
public class WindRewardVideoAd extends StandInAd {

    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request.placementId);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        }
    }

    @Override
    protected void onLoadError(WindAdError error) {
        if (listener != null) {
            listener.onRewardAdLoadError(error, placementId);
        }
    }

    public void show(Map<String, String> options) {
        WindRewardVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            WindAds.post(() -> l.onRewardAdPlayError(WindAdError.ERROR_NOT_READY, placementId));
            return;
        }
        ready = false;
        // Every show posts a click and a reward with isReward true, at once, whereas the SDK
        // clicks only on a tap and rewards only a watched video.
        WindAds.post(() -> l.onRewardAdPlayStart(placementId), () -> l.onRewardAdClicked(placementId),
                () -> l.onRewardAdPlayEnd(placementId),
                () -> l.onRewardAdRewarded(new WindRewardInfo(true), placementId),
                () -> l.onRewardAdClosed(placementId));
    }
}
