package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {



    //Global TAG
    protected static final String TAG = StringDecoder.decode("");

    //Builder
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Context mContext;
    protected RequestQueue mRequestQueue;

    //Options
    protected int mMethod;
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    //CallBack
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mSuccessCode;

    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {

        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;

        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;

        protected int mMethod = Request.Method.POST;
        protected DefaultRetryPolicy mDefaultRetryPolicy;

        protected int mSuccessCode;
        protected Context mContext;
        protected RequestQueue mRequestQueue;

        protected AbstractNetRequestBuilder(Context c, RequestQueue requestQueue) {
            mContext = c;
            mRequestQueue = requestQueue;
        }

        public abstract T build();

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorlistener) {
            mErrorListener = errorlistener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject jsonObject) {
            mRequestData = jsonObject;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            this.mListener = listener;
            return this;
        }
        public AbstractNetRequestBuilder<T, U> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }
    }

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    protected abstract Request<?> createRequest(String pheadString, JSONObject paramJsonObject);

    public final void request() {
        try {
            this.mRequestQueue.add(createRequest(transformHeader(false), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHeader(boolean isOpen) throws JSONException {

        JSONObject pheadJson = NetSeverUtils.getPheadJson(mContext);
        long requestTime = TimeCompat.currentTimeMillis();

        pheadJson.put(StringDecoder.decode(""), requestTime);
        String pheadChecksum;

        if(isOpen) {
             pheadChecksum = EncodeUtils.signHeadAlternate(pheadJson);
        }else {

             pheadChecksum = EncodeUtils.signHead(pheadJson);
        }
        pheadJson.put(StringDecoder.decode(""), pheadChecksum);
        SecureVerifier.SecureVerifyAdHead(pheadJson);

        return pheadJson.toString();
    }

    protected JSONObject transformJson() {
        JSONObject paramJson;
        if (this.mRequestArray != null && this.mRequestArray.length() > 0) {
            paramJson = NetSeverUtils.getParamJsonArray(this.mRequestArray);
        } else {
            paramJson = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        return paramJson;
    }


}
