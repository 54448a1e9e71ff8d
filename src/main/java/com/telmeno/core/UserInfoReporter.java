package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.debug.DebugReporter;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class UserInfoReporter extends BaseNetController {

    public UserInfoReporter(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(String funcName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funcName);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    private static void logFailure(int code, String reason, VolleyError error) {
        String msg = StringDecoder.decode("") + error.getMessage();
        LogUtils.logd(StringDecoder.decode(""), msg);
        DebugReporter.onReportResult(code, reason, false, false);
    }

    private static void logSuccess(int code, String reason, JSONObject result) {
        String msg = StringDecoder.decode("") + code + StringDecoder.decode("") + reason + StringDecoder.decode("");
        LogUtils.logd(StringDecoder.decode(""), msg);
        DebugReporter.onReportResult(code, reason, false, true);
    }

    public void reportResult(final int code, final String reason) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), code);
            object.put(StringDecoder.decode(""), reason);
            requestBuilder().Url(url).Json(object)
                    .Success(response -> logSuccess(code, reason, response))
                    .Fail(error -> logFailure(code, reason, error))
                    .Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void reportEnvironment(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            String userAgent = Machine.getUserAgentWeb();
            String httpUserAgent = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgent)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(httpUserAgent)) {
                object.put(StringDecoder.decode(""), URLEncoder.encode(httpUserAgent));
            }
            long installTime = Machine.getInstallTime(mContext);
            object.put(StringDecoder.decode(""), installTime);
            object.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            object.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            object.put(StringDecoder.decode(""), NetUtil.isVPN());
            if (! PrivacyAgreementManager.PrivacyState.isSimStateRestricted()) {
                object.put(StringDecoder.decode(""), Machine.isSimCardReady());
            }
            if (! PrivacyAgreementManager.PrivacyState.isDeviceIdRestricted()) {
                String activatedId = DeviceActivator.getInstance().getActivatedId();
                if (!TextUtils.isEmpty(activatedId)) {
                    JSONArray aiArray = new JSONArray();
                    aiArray.put(activatedId);
                    object.put(StringDecoder.decode(""), aiArray);
                }
            }


            String logMsg = StringDecoder.decode("") + object.toString();
            LogUtils.logd(StringDecoder.decode(""), logMsg);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(object).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
