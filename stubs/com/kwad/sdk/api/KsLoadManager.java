/*
 * Answers every load locally with exactly one new ad, or with an error when the scene's posId is
 * 0, where the KS SDK requests ads from its servers.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the KS load manager. Each load answers on the main thread through its listener: a scene without a
 * placement id (0) is refused with an error; otherwise the listener gets a new ad for the scene.
 */
public class KsLoadManager {

    /** The error code of a request without a placement id. */
    public static final int ERROR_NO_POS_ID = 40003;

    KsLoadManager() {
    }

    /** A token for a server-to-server bid request of this scene. */
    public String getBidRequestToken(KsScene scene) {
        return scene.posId == 0 ? null : UUID.nameUUIDFromBytes(String.valueOf(scene.posId).getBytes()).toString();
    }

    private static boolean refuse(KsScene scene, ErrorListener listener) {
        if (scene.posId == 0) {
            StandInAd.post(() -> listener.onError(ERROR_NO_POS_ID, "pos id is empty"));
            return true;
        }
        return false;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!refuse(scene, listener)) {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            StandInAd.post(() -> listener.onRewardVideoResult(ads), () -> listener.onRewardVideoAdLoad(ads));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!refuse(scene, listener)) {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
            StandInAd.post(() -> listener.onFullScreenVideoResult(ads), () -> listener.onFullScreenVideoAdLoad(ads));
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (!refuse(scene, listener)) {
            List<KsNativeAd> ads = Collections.singletonList(new KsNativeAd(scene));
            StandInAd.post(() -> listener.onNativeAdLoad(ads));
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!refuse(scene, listener)) {
            KsSplashScreenAd ad = new KsSplashScreenAd(scene);
            // The stub always reports one ad for the request.
            StandInAd.post(() -> listener.onRequestResult(1), () -> listener.onSplashScreenAdLoad(ad));
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (!refuse(scene, listener)) {
            List<KsDrawAd> ads = Collections.singletonList(new KsDrawAd(scene));
            StandInAd.post(() -> listener.onDrawAdLoad(ads));
        }
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
