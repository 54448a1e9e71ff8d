package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdSourceConfig;

/**
 * 各广告源配置（按源类型），取自配置中心。
 */
public final class AdSourceConfigCache {

    private AdSourceConfigCache() {
    }

    /**
     * Returns a fresh copy of the map on each call, so callers can change it without touching the
     * config center; the config objects inside are shared.
     */
    public static Map<String, AdSourceConfig> getAdSourceIdConfigs() {
        return new HashMap<>(AdConfigCenter.getInstance().getSourceConfigs());
    }
}
