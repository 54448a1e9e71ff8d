package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the events of a full-screen interstitial.
 */
public interface UnifiedInterstitialADListener {

    void onADReceive();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADOpened();

    void onADClosed();

    void onVideoCached();

    void onRenderSuccess();

    void onRenderFail();
}
