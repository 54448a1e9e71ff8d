package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Sigmob ad SDK entry: the SDK token sent with server-to-server bid requests.
 */
public class WindAds {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final WindAds INSTANCE = new WindAds();
    private final String sdkToken = UUID.randomUUID().toString();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return sdkToken;
    }

    /** Posts the steps to the main thread one after another, as the SDK delivers its events. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }
}
