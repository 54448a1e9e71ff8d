/*
 * A process-wide singleton that tracks which ad position is playing a video: onPlayStart stores
 * the id and onPlayEnd clears it, both under the instance lock.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

/**
 * 记录视频广告的播放：哪个广告位正在播。
 */
public final class AdPlayController {

    private static volatile AdPlayController instance;

    private String playingPositionId;

    private AdPlayController() {
    }

    /**
     * The context argument is not used; double-checked locking on the volatile field creates a
     * single instance.
     */
    public static AdPlayController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPlayController.class) {
                if (instance == null) {
                    instance = new AdPlayController();
                }
            }
        }
        return instance;
    }

    public synchronized void onPlayStart(String positionId) {
        playingPositionId = positionId;
    }

    public synchronized void onPlayEnd() {
        playingPositionId = null;
    }
}
