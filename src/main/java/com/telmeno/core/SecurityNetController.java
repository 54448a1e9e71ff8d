package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Requests here go through SecurityNetRequest rather than the base builder.
 */
public class SecurityNetController extends BaseNetController {
    public SecurityNetController(Context context) {
        super(context);
    }

    /**
     * POSTs an empty body and passes the JSON response to the listener as a string.
     */
    public void fetchEncrypted(Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        SecurityNetRequest.requestBuilder(this.mContext)
                .Url(url)
                .Json(new JSONObject())
                .Success(obj -> SecurityNetController.deliverResponse(successListener, obj))
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * successListener is called without a null check, so it must be non-null.
     */
    private static void deliverResponse(final Response.Listener<String> successListener, JSONObject response) {
        successListener.onResponse(response.toString());
    }

    /**
     * A JSONException while adding the token is only printed. The request is still sent, possibly
     * without the token field.
     */
    public void postUserId(String userToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), userToken);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        SecurityNetRequest.requestBuilder(this.mContext)
                .Url(url)
                .Json(json)
                .Method(Request.Method.POST)
                .Success(successListener)
                .Fail(errorListener)
                .build()
                .request();
    }

    public void postIdList(String userToken, List<String> idList, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), userToken);
            // The id array is left out for a null or empty list instead of being sent empty.
            if (idList != null && idList.size() > 0) {
                json.put(StringDecoder.decode(""), new JSONArray(idList));
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        SecurityNetRequest.requestBuilder(this.mContext)
                .Url(url)
                .Json(json)
                .Method(Request.Method.POST)
                .Success(successListener)
                .Fail(errorListener)
                .build()
                .request();
    }

    /**
     * Every URL from this controller uses the host from NetSeverUtils.getHostSdkYingzhong,
     * combined with getFunName and the given action.
     */
    @Override
    protected String getUrl(String action) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), action);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
