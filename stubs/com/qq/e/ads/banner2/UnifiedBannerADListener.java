package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the events of a banner.
 */
public interface UnifiedBannerADListener {

    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
