package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the events of a splash ad.
 */
public interface SplashADListener {

    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError adError);
}
