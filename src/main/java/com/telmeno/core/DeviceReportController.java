package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.telmeno.core.sensorsdata.SensorsDataTracker;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.TimeEncoder;

public class DeviceReportController extends BaseNetController {
    private SharePrefenceUtils prefs;
    private long cachedTimestamp;

    @Override
    protected String getUrl(String funcName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funcName);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public DeviceReportController(Context context) {
        super(context);
        prefs = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.decode(""));
        cachedTimestamp = prefs.getLong(StringDecoder.decode(""));
    }

    private void reportTimestamp(long installTime) {
        if (installTime == cachedTimestamp) {
            return; // already reported
        }
        cachedTimestamp = installTime;
        prefs.putLong(StringDecoder.decode(""), cachedTimestamp);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), AdCoreContext.getAppIdentifier());
            properties.put(StringDecoder.decode(""), TimeEncoder.formatTime(cachedTimestamp, null));
            SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void addActivatedIds(final Set<String> set, String msg) {
        set.addAll(DeviceActivator.getInstance().getActivatedIds());
    }

    private void sendRequest(JSONObject object, Set<String> activatedIdSet, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, long installTime, String cdid){
        try {
            if (!TextUtils.isEmpty(cdid)) {
                object.put(StringDecoder.decode(""), cdid);
            }
            JSONArray jsonArray = new JSONArray();
            int i = 0;
            for (String str : activatedIdSet) {
                jsonArray.put(i, str);
                i++;
            }
            object.put(StringDecoder.decode(""), jsonArray);
        } catch (Exception e){
            e.printStackTrace();
        }

        if (AdCoreContext.isDebug()) {
            String s = StringDecoder.decode("") + object.toString();
            LogUtils.logd(StringDecoder.decode(""), s);
        }

        SecurityNetRequest.requestBuilder(mContext).Url(url).Json(object).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        reportTimestamp(installTime);
    }

    public void reportDeviceInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            long installTime = Machine.getInstallTime(mContext);
            object.put(StringDecoder.decode(""), installTime);

            String userAgent = Machine.getUserAgentWeb();
            String httpUserAgent = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(userAgent)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(userAgent));
            }

            if (!TextUtils.isEmpty(httpUserAgent)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(httpUserAgent));
            }
            if (AdCoreContext.getConfig().isLocationEnabled()){
                double[] location = Machine.getLocation(mContext);
                if (location != null){
                    object.put(StringDecoder.decode(""), location[0]);
                    object.put(StringDecoder.decode(""), location[1]);
                }
            }
            object.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            object.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            object.put(StringDecoder.decode(""), NetUtil.isVPN());
            object.put(StringDecoder.decode(""), Machine.isSimCardReady());
            String activatedId = DeviceActivator.getInstance().getActivatedId();
            if (!TextUtils.isEmpty(activatedId)) {
                JSONArray aiArray = new JSONArray();
                aiArray.put(activatedId);
                object.put(StringDecoder.decode(""), aiArray);
            }
            object.put(StringDecoder.decode(""), 0x01);


            final Set<String> activatedIdSet = new HashSet<>();
            // the request is sent once the activation has answered and then the id provider
            DeviceActivator.getInstance().activate(mContext, msg -> {
                DeviceReportController.addActivatedIds(activatedIdSet, msg);
                DeviceIdProvider.getDeviceId(cdid -> sendRequest(object, activatedIdSet, url, success, fail, installTime, cdid));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportStatus(String status) {
        final String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), true);
            object.put(StringDecoder.decode(""), status);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + status);
            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(object).Method(Request.Method.POST).build().request();

            JSONObject properties = new JSONObject();

            try {
                properties.put(StringDecoder.decode(""), AdCoreContext.getAppIdentifier());
                properties.put(StringDecoder.decode(""), status);
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
