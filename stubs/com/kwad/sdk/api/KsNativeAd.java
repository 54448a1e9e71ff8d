package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a KS native (self-rendered) ad: its texts and image (an image ad, with no video view; its image and
 * icon are on the app's server), and the app's views registered for it. When the container is attached to a window
 * the ad counts as shown; a tap on a registered view is a click.
 */
public class KsNativeAd extends StandInAd {

    /** Interaction type of an ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 1;

    KsNativeAd(KsScene scene) {
        super(scene);
        adInfo.adBaseInfo.adDescription = "ad " + scene.posId;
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
                post(() -> listener.onAdShow(KsNativeAd.this));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public String getAdSource() {
        return "KS";
    }

    public String getAppName() {
        return adInfo.adBaseInfo.productName;
    }

    public String getActionDescription() {
        return null;
    }

    public String getAppIconUrl() {
        return serverUrl("ks/icon/" + scene.posId + ".png");
    }

    public String getAdDescription() {
        return adInfo.adBaseInfo.adDescription;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(serverUrl("ks/image/" + scene.posId + ".png")));
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
