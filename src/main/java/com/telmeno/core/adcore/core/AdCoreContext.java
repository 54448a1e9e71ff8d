/*
 * Static holder for the Application, the AdConfig passed to init and one AdSourceRouter created at
 * init. Until init runs, the raw getters return null. The convenience readers fall back to null, 0
 * or false, while setCdid and setOaid dereference the config directly. The instance from
 * getInstance has no state of its own and exists only for callers that want an object.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.AdSourceRouter;
import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

/**
 * The SDK's context: the Application, the params ({@link AdConfig}) it was started with and the app's one
 * {@link AdSourceRouter}, whose channel gates count the loads of every position.
 * Members are static; {@link #getInstance()} serves the callers that reach them through an instance.
 */
public class AdCoreContext {
    private static final AdCoreContext instance = new AdCoreContext();
    private static Application application;
    private static AdConfig params;
    private static String pageId;
    private static AdSourceRouter router;

    private AdCoreContext() {
    }

    public static AdCoreContext getInstance() {
        return instance;
    }

    /**
     * Each call replaces the application and config and builds a new AdSourceRouter, so state in
     * any earlier router is no longer reachable through this class.
     */
    public static void init(Application app, AdConfig adConfig) {
        application = app;
        params = adConfig;
        router = new AdSourceRouter();
    }

    public static AdSourceRouter getAdSourceRouter() {
        return router;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdConfig getParams() {
        return params;
    }

    public static AdConfig getConfig() {
        return params;
    }

    public static AdConfig getRequestParams() {
        return params;
    }

    /**
     * These readers check for a missing config first, so they can be called before init.
     */
    public static String getChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getProductId() {
        return params != null ? params.getProductId() : null;
    }

    public static int getNetMode() {
        return params != null ? params.getNetMode() : 0;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isDebugToastEnabled() {
        return params != null && params.isDebugToastEnabled();
    }

    public static boolean isRequestDisabled() {
        return params != null && params.isRequestDisabled();
    }

    public static boolean isZenvaRioEnabled() {
        return params != null && params.isZenvaRioEnabled();
    }

    /**
     * Returns the application's package name, or null before init.
     */
    public static String getAppIdentifier() {
        return application != null ? application.getPackageName() : null;
    }

    /**
     * Needs init to have run first, since params is dereferenced without a null check.
     */
    public static void setCdid(String cdid) {
        params.setCdid(cdid);
    }

    public static void setOaid(String oaid) {
        params.setOaid(oaid);
    }

    public static void setPageId(String id) {
        pageId = id;
    }

    /**
     * Forwards straight to the SensorsDataTracker singleton and does not depend on init.
     */
    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataTracker.getInstance().track(event, properties);
    }
}
