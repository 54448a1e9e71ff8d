package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.OptionalValue;
import unnamed.ValueConsumer;

public abstract class BaseNetController {
    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context){
        mContext = context.getApplicationContext();
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }
    public void destroy() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    public <T extends BaseModel> void get(Object tag, String url, Class<T> modelClass, @Nullable ValueConsumer<JSONObject> modelBuilder, @NonNull ValueConsumer<OptionalValue<T>> result) {
        RequestUtil.request(this,tag,Request.Method.GET,url,modelClass,modelBuilder,result);
    }

    public <T extends BaseModel> void post(Object tag, String url, Class<T> modelClass, @Nullable ValueConsumer<JSONObject> modelBuilder, @NonNull ValueConsumer<OptionalValue<T>> result){
        RequestUtil.request(this,tag,Request.Method.POST,url,modelClass,modelBuilder,result);
    }

    protected NetRequest.NetRequestBuilder requestBuilder(){
        return NetRequest.NetRequestBuilder.create(mContext, mRequestQueue);
    }

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }


    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    protected abstract String getFunName();
}
