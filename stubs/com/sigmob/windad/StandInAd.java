package com.sigmob.windad;

/**
 * Part of the Sigmob stand-in: the load state every ad object has. A load without a placement id fails; a load
 * with a bid token loads the bid's ad.
 */
public abstract class StandInAd {

    protected final String placementId;
    protected boolean ready;
    protected String bidToken;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadError(WindAdError error);

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        // The token is stored only; loads here ignore it.
        this.bidToken = bidToken;
        if (placementId == null || placementId.isEmpty()) {
            WindAds.post(() -> onLoadError(WindAdError.ERROR_PLACEMENT_EMPTY));
            return;
        }
        WindAds.post(() -> {
            ready = true;
            onLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
