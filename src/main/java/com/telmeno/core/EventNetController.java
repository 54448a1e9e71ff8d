package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Network calls for event reporting. Every request URL is built by getUrl together with this
 * controller's getFunName.
 */
public class EventNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();

    public EventNetController(Context context) {
        super(context);
    }

    /**
     * Sends an event as a POST. Any exception while building the body or request is logged and
     * swallowed, so neither listener is called in that case.
     */
    public void postEvent(int eventId, int eventValue, String eventDesc, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), eventId);
            // The value field is sent only when positive. Zero or negative values leave it out of
            // the body entirely.
            if (eventValue > 0) {
                json.put(StringDecoder.decode(""), eventValue);
            }
            json.put(StringDecoder.decode(""), eventDesc);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(successListener)
                    .Fail(errorListener).
                            Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * Issues a GET with an empty JSON body. Build errors are logged and no listener fires.
     */
    public void fetchUserInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * Sends all three fields unconditionally as a PUT. Unlike postEvent, a zero or negative value
     * is still included.
     */
    public void postTimeEvent(final int eventId, final int eventValue, final String eventId2, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), eventId);
            json.put(StringDecoder.decode(""), eventValue);
            json.put(StringDecoder.decode(""), eventId2);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(successListener)
                    .Fail(errorListener).
                            Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {

            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

}
