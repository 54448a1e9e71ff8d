package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 安全网络请求类
 * 数据会加密
 * @see AbstractNetRequest
 * @see SecurityJsonObjectRequest
 * @see EncodeUtils
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * 静态Builder生产器
     * @param context application context
     * @return SecurityNetRequestBuilder
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    /**
     * @param builder SecurityBuilder
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    @Override
    protected Request<?> createRequest(String pheadString, JSONObject requestData) {

        Response.Listener<JSONObject> listener = response -> logAndNotifyResponse(pheadString, response);

        Response.ErrorListener errlistener = error -> logAndNotifyError(pheadString, error);
        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, requestData, pheadString, listener,
                errlistener, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // 默认配置 重试1次，超时10s，
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1);
            request.setRetryPolicy(retryPolicy);
        }
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            }

            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pheadString);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return request;
    }
    private void logAndNotifyError(String pheadString, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pheadString);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private void logAndNotifyResponse(String pheadString, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pheadString);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * the inner class {@link SecurityJsonObjectRequest}
     * please pay attention to the methods {@link #parseNetworkResponse(NetworkResponse)},
     * {@link #getBody()}, {@link #getBodyContentType()}
     *
     * @see EncodeUtils
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {
        public static final int STATUS_SUCCESS = 0;
        private int expectedCode = 0;
        private String pheadJson;
        /**
         * Creates a new encrypted request
         *
         * @param method        the HTTP method to use
         * @param url           URLto fetch the JSON at
         * @param listener      Listener to receive the JSON response
         * @param errorListener Error listener
         */
        public SecurityJsonObjectRequest(int method, String url, JSONObject requestBody,
                                         String pheadString,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener,
                                         int successCode) {
            super(method, url, EncodeUtils.encode(requestBody.toString()),
                    (response)->{
                        deliverToListener(listener,errorListener, response);
                    }, errorListener);
            if(LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + EncodeUtils.encode(requestBody.toString()));
            }
            expectedCode = successCode;
            pheadJson = pheadString;
            try {
                JSONObject sObj = new JSONObject(pheadJson);
                if(sObj.has(StringDecoder.decode(""))) {
                    sObj.remove(StringDecoder.decode(""));
                    pheadJson = sObj.toString();
                }
            } catch (JSONException e) {
                // the head is not JSON; it is sent unchanged
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if(!TextUtils.isEmpty(pheadJson)) {
                Map<String, String> result = new HashMap<String,String>();
                result.put(StringDecoder.decode(""), pheadJson);
                return result;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data);
                String decodeString = EncodeUtils.decode(jsonString);
                return Response.success(decodeString,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                return Response.error(new ParseError(je));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(StringDecoder.decode(""));
                if (code == expectedCode) {
                    String resultData = jsonObject.optString(StringDecoder.decode(""));
                    if (resultData == null || StringDecoder.decode("").equals(resultData) || "".equals(resultData)) {
                        //给个默认值，方便后续解析兼容处理
                        super.deliverResponse(StringDecoder.decode(""));
                    } else {
                        super.deliverResponse(resultData);
                    }
                } else {
                    String msg = jsonObject.optString(StringDecoder.decode(""));
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(msg);
                    deliverError(error);
                }
            } catch (Exception je) {
                if(LogUtils.isLogEnable()) {
                    je.printStackTrace();
                }
                ParseError error = new ParseError(je);
                error.setStackTrace(je.getStackTrace());
                deliverError(error);
            }
        }

        private static void deliverToListener(Response.Listener<JSONObject> listener,Response.ErrorListener errorListener, String response) {
            if(listener != null) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }
        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }
    }

    /**
     * 安全网络请求类的Builder
     * {@link AbstractNetRequest.AbstractNetRequestBuilder}
     * {@link SecurityJsonObjectRequest}
     */
    private static class SecurityBuilder extends AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {
        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * 构建 SecurityNetRequest
         * @return SecurityNetRequest
         */
        @Override
        public SecurityNetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new SecurityNetRequest(this);
        }
    }
}
