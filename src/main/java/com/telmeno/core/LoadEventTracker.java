package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Reports which ad was shown: its source name and code id (code 8). */
public class LoadEventTracker implements AdLoadController {

    @Override
    public void setCallback(LoadCallback callback) {
    }

    @Override
    public void load(AdLoader loader, LoadCallback callback) {
        if (loader != null) {
            callback.onComplete(loader.getSourceName() + ":" + loader.getCodeId());
        }
    }

    @Override
    public int getLoadState() {
        return 8;
    }
}
