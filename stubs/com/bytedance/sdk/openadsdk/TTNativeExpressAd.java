/*
 * Renders a plain text view in place of the SDK's ad view, and reports a show and then a click as
 * soon as that view is attached. The SDK reports a click only when the viewer taps the ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for a CSJ express (SDK-rendered) ad: banner, express feed or interstitial. {@link #render()} makes its
 * view; once the view is on screen the ad is shown and the viewer taps it. An interstitial is shown through
 * {@link #showInteractionExpressAd(Activity)} and then dismissed.
 */
public class TTNativeExpressAd extends StandInAd {

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TextView adView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
        this.width = slot.getExpressViewAcceptedWidth();
        this.height = slot.getExpressViewAcceptedHeight();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The dislike callback is dropped here, so it is never called; the SDK calls it when the
     * viewer closes the ad through its dislike menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        adView = new TextView(context);
        adView.setText("AD");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ExpressAdInteractionListener l = listener;
                if (l != null) {
                    post(() -> l.onAdShow(v, 0), () -> l.onAdClicked(v, 0));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        ExpressAdInteractionListener l = listener;
        if (l != null) {
            View view = adView;
            post(() -> l.onRenderSuccess(view, width, height));
        }
    }

    public View getExpressAdView() {
        return adView;
    }

    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        View view = adView;
        post(() -> l.onAdShow(view, 0), () -> l.onAdClicked(view, 0));
        if (l instanceof AdInteractionListener) {
            post(((AdInteractionListener) l)::onAdDismiss);
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
