package com.qq.e.ads.nativ;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: what happens to a self-render ad bound to the app's views.
 */
public interface NativeADEventListener {

    void onADExposed();

    void onADClicked();
}
