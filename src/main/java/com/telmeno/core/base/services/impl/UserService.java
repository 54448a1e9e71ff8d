package com.telmeno.core.base.services.impl;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.deviceActivate.DeviceActivator;

import org.json.JSONException;
import org.json.JSONObject;

/** The user: no WeChat sign-in is part of this build, so there is no login result; the install is attributed at its activation. */
public class UserService extends BaseModuleService implements IUserService {

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return null;
    }

    @Override
    public long getUserAttributionTime() {
        // Whatever DeviceActivator reports as the activation time.
        return DeviceActivator.getInstance().getActivationTime();
    }

    /** Uploads the device's cdid to the user's account on the base host. */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // A null cdid removes the key, so the body is then sent as {}.
            json.put("cdid", cdid);
        } catch (JSONException e) {
            // The request below is still sent even if put fails.
            e.printStackTrace();
        }
        NetRequest.requestBuilder(application)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "/user", "/cdid"))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}
