package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a CSJ self-rendered native ad: the app draws it from its data (text named after its code id; the
 * stand-in fetches and serves no images) and registers the views that take clicks.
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
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** A click on any of the views is told to the listener. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
    }

    /** Nothing is held for a native ad here. */
    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
    }
}
