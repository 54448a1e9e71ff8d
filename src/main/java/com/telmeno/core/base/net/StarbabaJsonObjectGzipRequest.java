package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.telmeno.core.base.utils.FileUtil;

import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {
    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,String headJson,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url,jsonRequest,headJson,listener,errorListener);
    }

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject requestBody, String headJson,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode){
        super(method,url,requestBody,headJson,listener,errorListener,successCode);
    }

    @Override
    public byte[] getBody() {
        byte[] input = super.getBody();
        return FileUtil.getGZIPBytes(input);
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String,String> result = super.getHeaders();
        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return result;
    }
}
