package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {

        RequestQueue requestQueue = NetWorker.getRequestQueue(context);

        return new GETNetRequest.GETNetBuilder(context, requestQueue);
    }

    @Override
    protected Request<?> createRequest(String pheadString, JSONObject paramJsonObject) {
        //Method must be GET
        return new StringRequest(Request.Method.GET, this.mRequestUrl, response -> {
            deliverResponse(pheadString, response);
        }, error -> {
            deliverError(pheadString, error);
        });
    }

    private void deliverResponse(String pheadString, String response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);


            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + pheadString);
            LogUtils.logv(TAG, StringDecoder.decode("") + (response == null ? "" : response));

            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    private void deliverError(String pheadString, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + pheadString);
            LogUtils.logv(TAG, StringDecoder.decode("") + (error == null ? "" : error.getMessage()));

            LogUtils.logv(TAG, StringDecoder.decode(""));
        }

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        protected GETNetBuilder(Context c, RequestQueue requestQueue) {
            super(c, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }

    }
}
