package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * A post-load reporter of {@link AdLoadDispatcher}: {@link #setCallback} runs on each heartbeat, {@link #load} after an
 * ad was shown; what it reports goes through the callback under the code {@link #getLoadState()}.
 */
public interface AdLoadController {
    void setCallback(LoadCallback callback);

    void load(AdLoader loader, LoadCallback callback);

    int getLoadState();

    interface LoadCallback {
        void onComplete(String value);
    }
}
