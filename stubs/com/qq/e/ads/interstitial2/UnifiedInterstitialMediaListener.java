package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the video events of a full-screen interstitial.
 */
public interface UnifiedInterstitialMediaListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError adError);

    void onVideoPageOpen();

    void onVideoPageClose();
}
