package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

/**
 * Stand-in for the Sigmob interstitial (full-screen video). Showing a ready ad plays it whole: start, click, end,
 * close; showing one that is not ready is a play error.
 */
public class WindInterstitialAd extends StandInAd {

    private WindInterstitialAdListener listener;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        super(request.placementId);
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        }
    }

    @Override
    protected void onLoadError(WindAdError error) {
        if (listener != null) {
            listener.onInterstitialAdLoadError(error, placementId);
        }
    }

    public void show(Map<String, String> options) {
        WindInterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            WindAds.post(() -> l.onInterstitialAdPlayError(WindAdError.ERROR_NOT_READY, placementId));
            return;
        }
        ready = false;
        // All four events are posted at once, including a click no viewer made, whereas the SDK
        // reports a click only on a real tap.
        WindAds.post(() -> l.onInterstitialAdPlayStart(placementId), () -> l.onInterstitialAdClicked(placementId),
                () -> l.onInterstitialAdPlayEnd(placementId), () -> l.onInterstitialAdClosed(placementId));
    }
}
