/*
 * Mutable holder for a single ViewGroup that a caller sets on a request. The container is null
 * until setAdContainer is called.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 广告请求的附加参数：展示广告视图的容器。
 */
public class AdRequestCallback {

    private ViewGroup adContainer;

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }
}
