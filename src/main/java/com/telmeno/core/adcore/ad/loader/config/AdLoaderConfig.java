/*
 * Each getter rereads the global config through GlobalConfigCache instead of caching a value, so
 * the first call also loads the config file.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;

/**
 * 加载器开关，取自全局配置；没有配置时全部关闭。
 */
public final class AdLoaderConfig {

    /**
     * Created eagerly; it holds no state of its own.
     */
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPriceMacroDisabled() {
        GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
        return config != null && config.priceMacroDisabled;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
        return config != null && config.primeRitEnabled;
    }

    /** 开启时竞价请求直接发给广告网络，不经自有服务器。 */
    public boolean isDirectBiddingEnabled() {
        GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
        return config != null && config.directBiddingEnabled;
    }

    public String getDirectBiddingAppId() {
        GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
        // Null when there is no global config.
        return config != null ? config.directBiddingAppId : null;
    }

    /** 广点通服务端竞价模式；1 为开启。 */
    public int getBiddingMode() {
        GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
        // Returns whatever number is configured, or 0 when there is no config.
        return config != null ? config.biddingMode : 0;
    }
}
