/*
 * Maps a loader to its ad type by asking its two flags; reward is checked first, so a loader
 * reporting both counts as reward video.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 由加载器的广告形式得出它的广告类型：激励视频、全屏视频，其余为信息流。
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType fromLoader(AdLoader loader) {
        if (loader.isRewardVideo()) {
            return AdSourceType.REWARD_VIDEO;
        }
        if (loader.isFullScreenVideo()) {
            return AdSourceType.FULL_VIDEO;
        }
        return AdSourceType.FEED;
    }
}
