/*
 * Base class for app-side ad listeners. Every callback does nothing unless a subclass overrides
 * it, except that a show failure with error details calls resetStatus().
 */
package com.telmeno.core.ext;

import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 应用侧广告监听的基类：每个事件默认什么也不做，子类只覆盖关心的事件。
 */
public class SimpleAdListener implements ExtendedAdEventListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    /**
     * Only this detailed form resets; the no-argument onAdShowFailed() does not call
     * resetStatus().
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        resetStatus();
    }

    @Override
    public void onRewardError(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    /** 展示失败后复位；基类没有状态。 */
    public void resetStatus() {
    }
}
