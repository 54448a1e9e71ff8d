/*
 * Plain data holder for global ad-loading settings, with public fields and no logic. Every field
 * keeps its Java default (false, 0 or null) unless assigned, except the channel limits, which
 * start at 1.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 广告全局配置：各渠道的并发上限与加载开关。
 */
public class GlobalConfigBean {

    public ChannelConcurrentConfig channelConcurrentConfig;
    public boolean priceMacroDisabled;
    public boolean primeRitEnabled;
    public boolean directBiddingEnabled;
    /** 直接竞价时报给广告网络的应用 id */
    public String directBiddingAppId;
    /** 广点通服务端竞价模式；1 为开启 */
    public int biddingMode;
    public String replaceId;
    public boolean openShareEnabled;
    public Double openShareRate;

    public static class ChannelConcurrentConfig {
        /**
         * Each limit starts at 1 rather than 0, so a limit that is never assigned reads as 1.
         */
        public int firstChannelLimit = 1;
        public int secondChannelLimit = 1;
        public int thirdChannelLimit = 1;
        public int fourthChannelLimit = 1;
        public int otherChannelLimit = 1;
    }
}
