package com.telmeno.core.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.base.net.AbstractNetRequest;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {
    private final Message requestMessage;
    private final T responsePrototype;
    private boolean customResponse;
    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        this.requestMessage = builder.requestMessage;
        this.responsePrototype = builder.responsePrototype;
        this.customResponse = builder.customResponseEnabled;
        
        mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
    }
    
    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T>{

        private Message requestMessage;
        private boolean customResponseEnabled = false;
        private T responsePrototype;
        
        private ProtobufBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        private ProtobufBuilder<T> setResponsePrototype(T message) {
            this.responsePrototype = message;
            return this;
        }
        
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M message) {
            this.requestMessage = message;
            return this;
        }
        /**
         * 使用非封装的protobuf格式返回
         */
        public ProtobufBuilder<T> customResponse() {
            this.customResponseEnabled = true;
            return this;
        }

        @Override
        public ProtobufNetRequest<T> build() {
            if(mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }

    private void notifyResponse(String pheadString, final Message response) {

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ((requestMessage != null) ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pheadString);
            if (response != null
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (null != mListener) {
            ((Listener) mListener).onResponse(response);
        }
    }

    private void notifyError(String pheadString, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ((requestMessage != null) ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pheadString);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ((error != null) ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (null != mErrorListener) {
            mErrorListener.onErrorResponse(error);
        }
    }
    
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context,T responsePrototype){
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).setResponsePrototype(responsePrototype);
    }


    @Override
    protected Request<?> createRequest(final String pheadString, JSONObject jsonData) {

        Listener<Message> requestListener = new Listener<Message>() {

            @Override
            public void onResponse(Message response) {
                notifyResponse(pheadString, response);
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(pheadString, error);
            }
        };
        Request<?> request = new ProtobufRequest<>(mMethod, mRequestUrl, pheadString, requestMessage, responsePrototype, customResponse, requestListener,
                errorListener);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            if (null != mRequestArray) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + ((requestMessage != null) ? JsonFormat.printToString(requestMessage) : ""));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pheadString);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return request;
    }

    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

        public final static int STATUS_SUCCESS = 0;

        private final String headerValue;
        private final MessageLite requestBody;
        private final Listener<T> responseListener;
        private final Object lock = new Object();// 同步锁
        private final T responsePrototype;
        private final boolean rawResponse;

        public ProtobufRequest(int method, String url, final String pheadString, MessageLite requestBody, T prototype,
                boolean rawResponse, Listener<T> listener, @Nullable ErrorListener errorListener) {
            super(method, url, errorListener);
            headerValue = pheadString;
            this.requestBody = requestBody;
            this.responseListener = listener;
            this.responsePrototype = prototype;
            this.rawResponse = rawResponse;
        }

        @Override
        public byte[] getBody() {
            if (requestBody != null) {
                return requestBody.toByteArray();
            }
            return null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(headerValue)) {
                Map<String, String> header = new HashMap<String, String>();
                header.put(StringDecoder.decode(""), headerValue);
                return header;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {

                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
        
        private void deliverMessage(ByteString byteString) throws InvalidProtocolBufferException {
            if (responseListener != null) {
                Listener<T> listener;
                synchronized (lock) {
                    listener = responseListener;
                }
                listener.onResponse((T) responsePrototype.newBuilderForType().mergeFrom(byteString).build());
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                if (rawResponse) {
                    deliverMessage(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response result = NetProtobuf.Response.parseFrom(response);
                    if (LogUtils.isLogEnable()) {
                        int bytes = result.getData().size();
                        int kb = bytes / 1000;
                        if (kb <= 7) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(result));
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + kb + StringDecoder.decode(""));
                        }
                    }

                    if (result.getCode() == ProtobufRequest.STATUS_SUCCESS) {
                        deliverMessage(result.getData());
                    } else {
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(result.getCode());
                        error.setMessage(result.getMsg());
                        deliverError(error);
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                if(LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

    }
}
