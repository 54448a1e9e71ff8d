package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the KS stand-in: what every ad object has. Events are posted to the main thread one after another.
 */
abstract class StandInAd {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final KsScene scene;
    final String requestId = UUID.randomUUID().toString();
    /** Read by the project through reflection under a hidden field name. */
    final AdInfo adInfo = new AdInfo();

    StandInAd(KsScene scene) {
        this.scene = scene;
        adInfo.adBaseInfo.productName = String.valueOf(scene.posId);
    }

    /** The request id, under the project's hidden (blank in this build) key. */
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("", requestId);
        return info;
    }

    public boolean isAdEnable() {
        return true;
    }

    /** An address on the server the app is pointed at (the server setting hongbao.serverBaseUrl). */
    static String serverUrl(String path) {
        return System.getProperty("hongbao.serverBaseUrl") + path;
    }

    static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }
}
