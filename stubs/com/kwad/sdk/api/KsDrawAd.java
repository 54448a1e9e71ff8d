package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a KS draw (full-screen vertical feed) video ad. Its view plays the ad when attached to a window:
 * shown, video start, tapped, video end.
 */
public class KsDrawAd extends StandInAd {

    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AdInteractionListener l = listener;
                if (l != null) {
                    post(l::onAdShow, l::onVideoPlayStart, l::onAdClicked, l::onVideoPlayEnd);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
