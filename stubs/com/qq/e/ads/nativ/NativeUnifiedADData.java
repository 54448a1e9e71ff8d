package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: a self-render ad (an app download ad): its texts, image and compliance
 * lines (the image and icon are on the app's server), and the app's views bound to it. Once the container is on
 * screen the ad is exposed; a tap on a bound view is a click. A destroyed ad reports nothing more.
 */
public class NativeUnifiedADData extends StandInAd {

    private NativeADEventListener eventListener;
    private boolean destroyed;

    NativeUnifiedADData(String posId, String token) {
        super(posId, token);
    }

    /**
     * A made-up title; the SDK returns the ad's own.
     */
    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "ad " + posId;
    }

    public String getIconUrl() {
        return serverUrl("gdt/icon/" + posId + ".png");
    }

    public List<String> getImgList() {
        return Collections.singletonList(serverUrl("gdt/image/" + posId + ".png"));
    }

    public boolean isAppAd() {
        return true;
    }

    public AppMiitInfo getAppMiitInfo() {
        return new AppMiitInfo("1.0", "developer of " + posId,
                "http://127.0.0.1/gdt/privacy/" + posId, "http://127.0.0.1/gdt/permissions/" + posId);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** Binds the app's views, which sit inside the container; layout params of the ad logo are not used here. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (!destroyed && eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        // Exposure here follows attachment alone; the SDK waits until the ad is visible on screen.
        if (container.isAttachedToWindow()) {
            post(this::expose);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(NativeUnifiedADData.this::expose);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void expose() {
        if (!destroyed && eventListener != null) {
            eventListener.onADExposed();
        }
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
