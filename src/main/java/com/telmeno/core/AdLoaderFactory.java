package com.telmeno.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

import unnamed.AdSourceConfig;
import unnamed.StringDecoder;

public class AdLoaderFactory {
    public static AdLoader create(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback callback, String sessionId) {
        String sourceType ="";
        if (adSourceConfig != null) {
            sourceType = adSourceConfig.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            return new SourceAdLoader(context, adSourceConfig, positionConfigItem, listener, callback, sessionId);
        }
        return null;
    }
}
