package com.telmeno.core.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Okhttp进行网络请求工具类
 */
public class OkhttpNetRequest {

    private static OkHttpClient client;

    /**
     * 打印除了reponse的相关信息
     */
    private static void logFailure(@NonNull Call call,String pheadString, JSONObject jsonObject, Exception e) {

        if(!LogUtils.isLogEnable()){
            return;
        }

        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
        LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
        LogUtils.logv(TAG, StringDecoder.decode("") + (jsonObject == null ? "" : jsonObject.toString()));
        LogUtils.logv(TAG, StringDecoder.decode("") + pheadString);
        LogUtils.logv(TAG, StringDecoder.decode("")+e.getMessage());
        LogUtils.logv(TAG, StringDecoder.decode(""));
    }

    /**
     * 打印所有相关信息
     */
    private static void logResponse(@NonNull Call call,String pheadString,JSONObject jsonObject,JSONObject reponse) {

        if(!LogUtils.isLogEnable()){
            return;
        }

        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
        LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
        LogUtils.logv(TAG,StringDecoder.decode("") +(jsonObject == null ? "" : jsonObject.toString()));
        LogUtils.logv(TAG, StringDecoder.decode("") + pheadString);
        LogUtils.logv(TAG, StringDecoder.decode("") + reponse);
        LogUtils.logv(TAG, StringDecoder.decode(""));
    }

    public static OkHttpClient newOkHttpClient(){

        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true).build();
        }
        return client;
    }

    protected static final String TAG = StringDecoder.decode("");

    /**
     * 请求网络接口
     */
    public static void request(Context context,final String url, final JSONObject jsonObject, final Listener<JSONObject> sListener,final ErrorListener fListener){



        final JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        final String now = StringDecoder.decode("");


        try {
            pheadJson.put(now,System.currentTimeMillis());
            String sign = EncodeUtils.sign(pheadJson);
            pheadJson.put(StringDecoder.decode(""),sign);
        } catch (JSONException e) {

        }

        String pheadStr = pheadJson.toString();
        Headers.Builder builder = new Headers.Builder();
        builder.addUnsafeNonAscii(StringDecoder.decode(""),pheadStr);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(builder.build());
        if (jsonObject != null) {
            JSONObject paramObj = new JSONObject();
            try {
                paramObj.put(StringDecoder.decode(""), jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encode(paramObj.toString())));
        }

        Request request = requestBuilder.build();

        newOkHttpClient().newCall(request).enqueue(new Callback() {


            private void handleIoFailure(Call call,String pheadString, JSONObject jsonObject,IOException e,ErrorListener fListener) {
                logFailure(call, pheadString, jsonObject, e);
                VolleyError volleyError = new VolleyError(e.getMessage());
                fListener.onErrorResponse(volleyError);
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if(fListener != null){
                    ThreadUtils.runInUIThread(() -> handleIoFailure(call,pheadStr,jsonObject,e,fListener));
                }
            }


            private void handleServerError(Call call,String pheadString,JSONObject jsonObject,JSONObject responseBody,ErrorListener fListener,StarbabaServerError starbabaServerError){
                logResponse(call,pheadString,jsonObject,responseBody);
                fListener.onErrorResponse(starbabaServerError);
            }
            private void handleNullBody(Call call,String pheadString,JSONObject jsonObject, NullPointerException npe,ErrorListener fListener,VolleyError volleyError){
                logFailure(call,pheadString,jsonObject,npe);
                fListener.onErrorResponse(volleyError);
            }

            private void handleException(Call call,String pheadString,JSONObject jsonObject,Exception e,ErrorListener fListener,VolleyError volleyError){
                logFailure(call,pheadString,jsonObject,e);
                fListener.onErrorResponse(volleyError);
            }

            private void handleSuccess(Call call,String pheadString,JSONObject jsonObject,JSONObject fResponse,Listener<JSONObject> sListener){
                logResponse(call,pheadString,jsonObject,fResponse);
                sListener.onResponse(fResponse.optJSONObject(StringDecoder.decode("")));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody body = response.body();
                    if(body != null){
                        JSONObject fResponse = new JSONObject(EncodeUtils.decode(body.string()));
                        int retCode =  fResponse.optInt(StringDecoder.decode(""));
                        if(retCode == 0){
                            if (sListener != null) {
                                ThreadUtils.runInUIThread(() -> handleSuccess(call,pheadStr,jsonObject,fResponse,sListener));
                            }
                        } else {
                            String retMsg = fResponse.optString(StringDecoder.decode(""));
                            StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(retCode);
                            starbabaServerError.setMessage(retMsg);
                            if (fListener != null) {
                                ThreadUtils.runInUIThread(()->handleServerError(call,pheadStr,jsonObject,fResponse,fListener,starbabaServerError));
                            }
                        }
                    } else {
                        NullPointerException npe = new NullPointerException(StringDecoder.decode(""));
                        VolleyError volleyError = new ParseError(npe);
                        volleyError.setStackTrace(npe.getStackTrace());
                        if(fListener != null){
                            ThreadUtils.runInUIThread(()->handleNullBody(call,pheadStr,jsonObject,npe,fListener,volleyError));
                        }
                    }

                } catch (Exception e) {
                    //解析数据发生异常
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if(fListener != null){
                        ThreadUtils.runInUIThread(()->handleException(call,pheadStr,jsonObject,e,fListener,volleyError));
                    }
                }
            }


        });
    }

}
