package com.telmeno.core;

import android.util.Pair;

import com.telmeno.core.base.common.BaseWebInterface;

/**
 * Holds a pending web route and callback; taking either one clears it.
 */
public class PendingWebRoute {

    private static volatile PendingWebRoute instance;

    private DoneCallback pendingCallback;
    private Pair<String, Class<? extends BaseWebInterface>> pendingRoute;

    public static PendingWebRoute getInstance() {
        if (instance == null) {
            synchronized (PendingWebRoute.class) {
                if (instance == null) {
                    instance = new PendingWebRoute();
                }
            }
        }
        return instance;
    }

    public void setPendingRoute(Pair<String, Class<? extends BaseWebInterface>> route) {
        pendingRoute = route;
    }

    public void setPendingCallback(DoneCallback callback) {
        pendingCallback = callback;
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePendingRoute() {
        Pair<String, Class<? extends BaseWebInterface>> route = pendingRoute;
        pendingRoute = null;
        return route;
    }

    public DoneCallback takePendingCallback() {
        DoneCallback callback = pendingCallback;
        pendingCallback = null;
        return callback;
    }
}
