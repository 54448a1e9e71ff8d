package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.StandInAd;

import java.util.Map;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: a rendered express feed ad. Rendering answers through the loader's
 * listener; once on screen it is exposed and the viewer taps it.
 */
public class NativeExpressADView extends FrameLayout implements IBidding {

    private final StandInAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;

    NativeExpressADView(Context context, StandInAd ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Every attach posts an exposure and then a click, unlike the GDT SDK, where
                // clicks come only from the viewer.
                StandInAd.post(() -> listener.onADExposure(NativeExpressADView.this),
                        () -> listener.onADClicked(NativeExpressADView.this));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public AdData getBoundData() {
        return ad;
    }

    public void render() {
        if (!rendered) {
            rendered = true;
            // Rendering adds only a blank child one pixel high, not ad content.
            addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            StandInAd.post(() -> listener.onRenderSuccess(this));
        }
    }

    public void destroy() {
        removeAllViews();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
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
