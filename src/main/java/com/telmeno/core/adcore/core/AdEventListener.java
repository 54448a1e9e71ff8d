package com.telmeno.core.adcore.core;

/**
 * 广告事件监听：加载器通过它通知加载、展示、点击、关闭、视频与奖励等事件。
 */
public interface AdEventListener {

    /**
     * Every method except onAdCountdown must be implemented.
     */
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();

    void onStimulateSuccess();

    /** 开屏广告倒计时将尽（不足 1 秒）。 */
    default void onAdCountdown() {
    }
}
