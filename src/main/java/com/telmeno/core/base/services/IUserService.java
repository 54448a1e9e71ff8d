/*
 * Declares the user service: the login result, the attribution time, and the cdid upload. The
 * upload's outcome arrives later, through Volley's success listener or its error listener.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

import org.json.JSONObject;

/** The signed-in user: login result, attribution time, cdid upload. */
public interface IUserService extends IModuleService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
