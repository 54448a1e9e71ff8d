/*
 * Implements the ad service purely by forwarding. Context-wide values (net mode, product id,
 * channel, application, debug flag, event tracking) go to AdCoreContext. Config values (the
 * android-id switch, SDK version, oaid, cdid) come from AdCoreContext.getParams(). App version
 * codes come from AppUtils. Nothing is cached, so each getter reflects the current state at the
 * time of the call. Six getters always return null, and isOnlyPreInit always returns false.
 */
package com.telmeno.core.base.services.impl;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.base.BaseModuleService;

import org.json.JSONObject;

/** Answers the request and device values from the SDK's context and its params ({@link AdCoreContext}). */
public class ModuleSceneAdService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Read again on every use. The getters below treat a null result as having no params: booleans
     * become false, numbers 0 and strings null.
     */
    private static AdConfig params() {
        return AdCoreContext.getParams();
    }

    @Override
    public String getMidInfoDeviceId() {
        return null;
    }

    @Override
    public int getNetMode() {
        return AdCoreContext.getNetMode();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Without params this is false, so the Android id counts as enabled.
        return params() != null && params().isDisableAndroidId();
    }

    @Override
    public String getPrdId() {
        return AdCoreContext.getProductId();
    }

    @Override
    public String getActivityChannel() {
        return AdCoreContext.getChannel();
    }

    @Override
    public String getCurChannel() {
        // Returns the same value as getActivityChannel, since both read
        // AdCoreContext.getChannel().
        return AdCoreContext.getChannel();
    }

    @Override
    public String getSDKVersionName() {
        return params() != null ? params().getVersion() : null;
    }

    @Override
    public int getSDKVersionCode() {
        // 0 without params, which a caller can't tell apart from a real code of 0.
        return params() != null ? params().getVersionCode() : 0;
    }

    @Override
    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    @Override
    public int getAppPversionCode() {
        // Same value as getAppVersionCode.
        return AppUtils.getAppVersionCode();
    }

    @Override
    public String getOaId() {
        return params() != null ? params().getOaid() : null;
    }

    @Override
    public String getStartFrom() {
        return null;
    }

    @Override
    public String getCdId() {
        return params() != null ? params().getCdid() : null;
    }

    @Override
    public String getShumeiDeviceId() {
        return null;
    }

    @Override
    public String getAk() {
        return null;
    }

    @Override
    public String getSk() {
        return null;
    }

    @Override
    public Application getApplication() {
        return AdCoreContext.getApplication();
    }

    @Override
    public Object getWxLoginCallback() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return AdCoreContext.isDebug();
    }

    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    @Override
    public void trackEvent(String event, JSONObject properties) {
        // Events are passed straight on, with no filtering here.
        AdCoreContext.trackEvent(event, properties);
    }
}
