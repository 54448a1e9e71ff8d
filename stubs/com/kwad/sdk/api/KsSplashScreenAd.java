package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Stand-in for the KS splash. Its view plays the ad when it is attached to a window: shown, tapped, ended.
 */
public class KsSplashScreenAd extends StandInAd {

    /** Read by the project through reflection under a hidden field name. */
    final AdTemplate adTemplate = new AdTemplate();

    KsSplashScreenAd(KsScene scene) {
        super(scene);
        adTemplate.adInfoList.add(adInfo);
    }

    public View getView(Activity activity, SplashScreenAdInteractionListener listener) {
        View view = new View(activity);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(listener::onAdShowStart, listener::onAdClicked, listener::onAdShowEnd);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
