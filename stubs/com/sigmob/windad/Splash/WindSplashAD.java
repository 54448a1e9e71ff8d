package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

/**
 * Stand-in for the Sigmob splash. Showing a ready ad puts its view into the container and plays it: shown, tapped,
 * closed; showing one that is not ready is a show error.
 */
public class WindSplashAD extends StandInAd {

    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        super(request.placementId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onSplashAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadError(WindAdError error) {
        listener.onSplashAdLoadFail(error, placementId);
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            WindAds.post(() -> listener.onSplashAdShowError(WindAdError.ERROR_NOT_READY, placementId));
            return;
        }
        ready = false;
        container.addView(new View(container.getContext()));
        // The click is reported without a tap, unlike the SDK.
        WindAds.post(() -> listener.onSplashAdShow(placementId), () -> listener.onSplashAdClick(placementId),
                () -> listener.onSplashAdClose(placementId));
    }
}
