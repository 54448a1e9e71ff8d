package com.telmeno.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.debug.DebugReporter;

import org.json.JSONObject;

import unnamed.CdidCallback;
import unnamed.StringDecoder;

public class DeviceIdManager {

    private static volatile DeviceIdManager instance;
    private Context context;
    private String cdid;
    private int retryCount = 0;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;

    }

    private void queryId() {
        Main.getQueryID(context, AdCoreContext.getChannel(), null, 1, s -> onQueryIdResult(s));
    }

    private static void logError(VolleyError error) {
        String msg = StringDecoder.decode("") + error.networkResponse;
        LogUtils.logi(StringDecoder.decode(""), msg);
    }

    private void onQueryIdResult(String id) {
        // an id made only of zeros counts as invalid
        boolean isValid = false;
        if (!TextUtils.isEmpty(id)) {
            char[] ca = id.trim().toCharArray();
            for (char c : ca) {
                if (c != '0') {
                    isValid = true;
                    break;
                }
            }
        }

        String msg = StringDecoder.decode("") + id;
        LogUtils.logi(StringDecoder.decode(""), msg);
        if (!isValid) {
            msg = StringDecoder.decode("");
            LogUtils.loge(StringDecoder.decode(""), msg);
            if (AdCoreContext.isDebug() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, msg, true);
            }
            if (++retryCount <= 1) {
                queryId();
                return;
            }

        } else {
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode(""));
            applyCdid(id);
        }

        CdidCallback callback = AdCoreContext.getConfig().getCdidCallback();
        if (callback != null) {
            callback.onResult(isValid, AdCoreContext.getRequestParams().getCdid());
        }

        DebugReporter.setCdidAvailable(isValid);
    }

    private void saveCdid(String id, JSONObject result){
        SharePrefenceUtils prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        prefs.putString(StringDecoder.decode(""), id);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void applyCdid(final String id) {
        if (!id.equals(AdCoreContext.getRequestParams().getCdid())) {
            AdCoreContext.setCdid(id);
            if (ModuleService.getService(IUserService.class).getWxUserInfo() != null) {
                updateUserCdid(id);
            }else{
                cdid = id;
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }else{
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
    private void updateUserCdid(final String id){
        ModuleService.getService(IUserService.class).updateUserCdid(id,
                response -> saveCdid(id, response),
                error -> logError(error));
    }



    public void init(Application application, AdConfig adConfig) {
        String appKey = adConfig.getShuzilmAppKey();
        if (TextUtils.isEmpty(appKey)) {
            CdidCallback callback = adConfig.getCdidCallback();
            if (callback != null) {
                callback.onResult(false,null);
            }
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        this.context = application;

        SharePrefenceUtils prefs = new SharePrefenceUtils(application, StringDecoder.decode(""));
        String cachedId = prefs.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(cachedId)) {
            AdCoreContext.setCdid(cachedId);
        }
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        queryId();
    }

    public void flushPendingCdid(){
        if (!TextUtils.isEmpty(cdid)) {
            updateUserCdid(cdid);
            cdid = null;
        }
    }

}
