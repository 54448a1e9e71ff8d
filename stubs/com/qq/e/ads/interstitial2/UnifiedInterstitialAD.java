package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: a full-screen interstitial. Loading answers through the listener
 * (received, rendered, cached); showing plays the ad: opened, exposed, the video starts, the viewer taps it, the
 * video completes, the ad closes. The video events go to the media listener set after loading.
 */
public class UnifiedInterstitialAD extends StandInAd {

    public static final int ERROR_NOT_LOADED = 4014;

    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * This stub only stores the option and plays the same events whatever it holds, unlike the GDT
     * interstitial, which applies it to its video.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadFullScreenAD() {
        AdError refusal = refusal();
        if (refusal != null) {
            post(() -> listener.onNoAD(refusal));
            return;
        }
        post(() -> {
            loaded = true;
            listener.onADReceive();
        }, listener::onRenderSuccess, listener::onVideoCached);
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded || destroyed) {
            post(() -> listener.onNoAD(new AdError(ERROR_NOT_LOADED, "ad not loaded")));
            return;
        }
        loaded = false;
        post(listener::onADOpened, listener::onADExposure, () -> media(m -> m.onVideoStart()), listener::onADClicked,
                () -> media(UnifiedInterstitialMediaListener::onVideoComplete), listener::onADClosed);
    }

    private void media(java.util.function.Consumer<UnifiedInterstitialMediaListener> event) {
        if (mediaListener != null) {
            event.accept(mediaListener);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
