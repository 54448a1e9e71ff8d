package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 商业化域名下的网络请求封装，负责构造并以 POST 方式派发请求，
 * 结果通过调用方传入的 Volley 回调返回。
 */
public class CommerceNetController extends BaseNetController {

    private static final String PATH_SUBMIT = StringDecoder.decode("");
    private static final String PATH_QUERY = StringDecoder.decode("");
    private static final String PATH_LIST = StringDecoder.decode("");
    private static final String PATH_BATCH = StringDecoder.decode("");

    protected CommerceNetController(Context context) {
        super(context);
    }

    /**
     * 以空请求体请求列表接口。
     */
    public void fetchList(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder().Url(getNewUrl(PATH_LIST)).Json(null).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    /**
     * 把四个参数组装成 JSON 请求体后提交。
     */
    public void submitInfo(String orderId,String type,String result,String amount,Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), orderId);
            json.put(StringDecoder.decode(""), type);
            json.put(StringDecoder.decode(""), result);
            json.put(StringDecoder.decode(""), amount);
        }catch (Exception e){
            e.printStackTrace();
        }
        requestBuilder().Url(getNewUrl(PATH_SUBMIT)).Json(json).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    /**
     * 把 Map 中的每个键值对转为一个 JSON 对象，以 JSON 数组形式批量提交。
     */
    public void submitBatch(Map<String, String> orders, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : orders.entrySet()) {
            JSONObject item = new JSONObject();
            try {
                item.put(StringDecoder.decode(""), entry.getKey());
                item.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(item);
        }
        requestBuilder().Url(getNewUrl(PATH_BATCH)).JsonArray(array).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    /**
     * 以空请求体请求摘要接口。
     */
    public void fetchSummary(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder().Url(getNewUrl(PATH_QUERY)).Json(null).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    @Override
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
