/*
 * Declares what the registry's ad service exposes to callers: request values, device values and an
 * event tracker. ModuleSceneAdService answers these, and it returns null, 0 or false for values it
 * lacks.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.base.services.base.IModuleService;

import org.json.JSONObject;

/** The ad SDK's values for requests and device info (product, channel, versions, ids, net mode). */
public interface IModuleSceneAdService extends IModuleService {
    String getMidInfoDeviceId();

    int getNetMode();

    boolean isDisableAndroidId();

    String getPrdId();

    String getActivityChannel();

    String getCurChannel();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    /**
     * Kept apart from getAppVersionCode, but the shown implementation returns the same app version
     * code from both.
     */
    int getAppPversionCode();

    String getOaId();

    String getStartFrom();

    String getCdId();

    String getShumeiDeviceId();

    String getAk();

    String getSk();

    Application getApplication();

    Object getWxLoginCallback();

    boolean isDebug();

    boolean isOnlyPreInit();

    void trackEvent(String event, JSONObject properties);
}
