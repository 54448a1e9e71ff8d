package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.StandInAd;
import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: a splash ad. Fetching answers through the listener; showing puts the
 * ad's view into the container and plays it: presented, exposed, the countdown ticks each second, the viewer taps
 * it, the ad is dismissed.
 */
public class SplashAD extends StandInAd {

    public static final int ERROR_NOT_LOADED = 4014;
    static final long SHOW_MILLIS = 3000;
    static final long EXPIRY_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId, token);
        this.context = context;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        AdError refusal = refusal();
        if (refusal != null) {
            post(() -> listener.onNoAD(refusal));
            return;
        }
        post(() -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + EXPIRY_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            post(() -> listener.onNoAD(new AdError(ERROR_NOT_LOADED, "ad not loaded")));
            return;
        }
        loaded = false;
        View adView = new View(container.getContext());
        container.addView(adView);
        post(listener::onADPresent, listener::onADExposure);
        // Ticks are posted back to back, not a second apart as the SDK sends them; fetchDelay is
        // ignored.
        for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
            long millisUntilFinished = left - 100;
            post(() -> listener.onADTick(millisUntilFinished));
        }
        post(listener::onADClicked, () -> {
            container.removeView(adView);
            listener.onADDismissed();
        });
    }
}
