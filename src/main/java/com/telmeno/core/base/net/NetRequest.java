package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetRequest {

    protected final static String TAG = StringDecoder.decode("");

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Context mContext;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected int mSuccessCode;

    private void logError(String header, VolleyError error) {
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode("") + header);
        LogUtils.logv(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }


    private void logResponse(String header, JSONObject response) {
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode("") + header);
        LogUtils.logv(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        if (mListener != null) {
            mListener.onResponse(response);
        }

    }

    public static NetRequestBuilder requestBuilder(Context context) {
        RequestQueue queue = NetWorker.getRequestQueue(context);
        return NetRequestBuilder.create(context, queue);
    }

    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.requestData;
        mRequestArray = builder.requestArray;
        mRequestUrl = builder.url;
        mListener = builder.listener;
        mErrorListener = builder.errorListener;
        mContext = builder.context;
        mDefaultRetryPolicy = builder.retryPolicy;
        mRequestQueue = builder.requestQueue;
        mMethod = builder.method;
        mSuccessCode = builder.successCode;
    }


    protected Request<?> createRequest(final String header, JSONObject request) {
        Request<JSONObject> jsonObjectRequest = new StarbabaJsonObjectRequest(mMethod,
                mRequestUrl, request,
                header, response -> logResponse(header, response), error -> logError(header, error), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }

        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        if (mRequestArray != null) {
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }


        LogUtils.logv(TAG, StringDecoder.decode("") + header);
        LogUtils.logv(TAG, StringDecoder.decode(""));
        return jsonObjectRequest;
    }

    public final void request() {
        try {
            Request<?> request = createRequest(transformHeader(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public final void requestOpen() {
        try {
            Request<?> request = createRequest(transformHeader(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 构建加密header
     */
    protected String transformHeader(boolean isOpen) throws JSONException {
        JSONObject jsonHead = NetSeverUtils.getPheadJson(mContext);
        long time = System.currentTimeMillis();
        jsonHead.put(StringDecoder.decode(""), time);
        String encode = "";
        if (isOpen) {
            encode = EncodeUtils.encodeOpen(jsonHead);
        } else {
            encode = EncodeUtils.encodeDefault(jsonHead);
        }
        jsonHead.put(StringDecoder.decode(""), encode);

        SecureVerifier.SecureVerifyAdHead(jsonHead);

        return jsonHead.toString();

    }


    protected JSONObject transformJson() {
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            return NetSeverUtils.getParamJsonObject(mRequestData);
        }
    }


    public static class NetRequestBuilder {
        private String url;
        private JSONObject requestData;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;
        private Context context;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        private int method = Request.Method.POST;
        private int successCode = 0;

        private NetRequestBuilder(Context ctx) {
            this.context = ctx;
        }

        static NetRequestBuilder create(Context ctx, RequestQueue queue) {
            NetRequestBuilder builder = new NetRequestBuilder(ctx);
            builder.requestQueue = queue;
            return builder;

        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            this.requestData = json;
            return this;
        }

        private JSONArray requestArray;

        public NetRequestBuilder JsonArray(JSONArray json) {
            this.requestArray = json;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retry) {
            this.retryPolicy = retry;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder SuccessCode(int code) {
            successCode = code;
            return this;
        }

        public NetRequest build() {
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new NetRequest(this);
        }
    }

}
