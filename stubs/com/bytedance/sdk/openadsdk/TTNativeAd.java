package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a CSJ self-rendered native ad: the app draws it from its data (text named after its code id, image
 * and icon on the server) and registers its views. When the container is attached to a window the ad
 * counts as shown; a tap on a registered view is a click.
 */
public class TTNativeAd extends StandInAd {

    TTNativeAd(AdSlot slot) {
        super(slot);
    }

    public String getTitle() {
        return "Ad " + codeId;
    }

    public String getDescription() {
        return "Ad " + codeId + " " + requestId;
    }

    public String getSource() {
        return "csj";
    }

    public String getButtonText() {
        return "Open";
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public TTImage getIcon() {
        return new TTImage(serverUrl("csj/icon/" + codeId + ".png"));
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(serverUrl("csj/image/" + codeId + ".png")));
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            post(() -> listener.onAdShow(this));
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(() -> listener.onAdShow(TTNativeAd.this));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Nothing is held for a native ad here. */
    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
