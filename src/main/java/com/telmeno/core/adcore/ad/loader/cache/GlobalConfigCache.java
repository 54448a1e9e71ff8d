/*
 * A thin accessor for the global settings; its first call loads the config file through
 * AdConfigCenter.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 全局配置的读取入口。
 */
public final class GlobalConfigCache {

    private GlobalConfigCache() {
    }

    public static GlobalConfigBean getGlobalConfig() {
        return AdConfigCenter.getInstance().getGlobalConfig();
    }
}
