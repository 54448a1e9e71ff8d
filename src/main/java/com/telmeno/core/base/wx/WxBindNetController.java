package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxBindNetController extends BaseNetController {
    private static final String bindWxPath = StringDecoder.decode("");

    protected WxBindNetController(Context context) {
        super(context);
    }

    public void bindWx(String openKey, String openId, String apiKey,
                       String nickName, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringDecoder.decode(""), openKey);
            jsonRequest.put(StringDecoder.decode(""), openId);
            jsonRequest.put(StringDecoder.decode(""), apiKey);
            jsonRequest.put(StringDecoder.decode(""), nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(bindWxPath))
                .Json(jsonRequest)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), funName, path);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
