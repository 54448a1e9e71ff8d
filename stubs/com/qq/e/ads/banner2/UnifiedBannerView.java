/*
 * Loading here needs no network and answers on the next turn of the main thread.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: a banner view. Loading answers through the listener; once the app
 * puts the view on screen it is exposed and the viewer taps it.
 */
public class UnifiedBannerView extends FrameLayout implements AdData, IBidding {

    private final StandInAd ad;
    private final UnifiedBannerADListener listener;
    private boolean loaded;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> extra, String token) {
        super(activity);
        this.ad = new StandInAd(posId, token);
        this.listener = listener;
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (loaded) {
                    // Unlike the GDT SDK, where clicks come only from the viewer, attaching a
                    // loaded banner also posts a click right after the exposure.
                    StandInAd.post(listener::onADExposure, listener::onADClicked);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setRefresh(int seconds) {
        // The interval is only stored; this stub never reloads the banner on a timer.
        refreshSeconds = seconds;
    }

    public void loadAD() {
        AdError refusal = ad.refusal();
        if (refusal != null) {
            StandInAd.post(() -> listener.onNoAD(refusal));
            return;
        }
        StandInAd.post(() -> {
            loaded = true;
            listener.onADReceive();
        });
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    @Override
    public int getECPM() {
        return ad.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    @Override
    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        ad.sendLossNotification(price, reason, adnId);
    }
}
