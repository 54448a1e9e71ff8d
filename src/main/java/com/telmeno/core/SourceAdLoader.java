package com.telmeno.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

import unnamed.AdSourceConfig;

/**
 * Stand-in: the loader of the one ad source that {@link AdLoaderFactory} names (its source type is a hidden string).
 * The project holds no ad network for that source, so a load ends with no ad and the next source is tried.
 */
public class SourceAdLoader extends AdLoader {

    public SourceAdLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                          AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, listener, adRequestCallback, sessionId);
    }

    /**
     * Fails every load. The reason is recorded first because loadNext sends the message last set
     * by onLoadFailed.
     */
    @Override
    protected void loadAd() {
        onLoadFailed("no ad network for this source");
        loadNext();
    }

    /**
     * Nothing to show, since no load ever succeeds.
     */
    @Override
    protected void showAd(Activity activity) {
    }
}
