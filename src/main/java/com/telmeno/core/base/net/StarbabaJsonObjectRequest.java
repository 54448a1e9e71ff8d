package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StarbabaJsonObjectRequest extends JsonObjectRequest {


    public static final int STATUS_SUCCESS = 0;
    /**
     * 服务器处理错误
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    /**
     * 业务处理错误
     */
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;

    public static final int STATUS_OVERDUE = -3;

    public static final int STATUS_REGISTER = -4;

    private int successCode = STATUS_SUCCESS;

    private String pheadJson;

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headJson, listener, errorListener, STATUS_SUCCESS);
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        pheadJson = headJson;
        try {
            JSONObject pj = new JSONObject(headJson);
            String token = StringDecoder.decode("");
            if (pj.has(token)) {
                pj.remove(StringDecoder.decode(""));
                pheadJson = pj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(pheadJson)) {
            Map<String, String> headers = new HashMap<String, String>();
            String key = StringDecoder.decode("");
            headers.put(key, this.pheadJson);
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        String key = "TEFAXllaV0NeV1gCW0NdXgJVX1ZKRUhFDWdkfxsP";
        return StringDecoder.decode(key);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        String key = "Y1REYFVKRlhZS1MNCxA=";
        String value = StringDecoder.decode(key);
        String msg = value + response;
        String level = "VVxDUVVXU0RTU2ljdGRtYnxnYnJrYg==";
        String tag = StringDecoder.decode(level);
        LogUtils.logi(tag, msg);
        try {
            String statusKey = "Tl5UVw==";
            String status = StringDecoder.decode(statusKey);
            int code = response.optInt(status);

            if (code == successCode) {
                String bodyState = response.optString(StringDecoder.decode(""));
                if (StringDecoder.decode("").equals(bodyState) || "".equals(bodyState)) {
                    super.deliverResponse(new JSONObject());
                } else {
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
                }
            } else {
                String errorKey = StringDecoder.decode("");
                String error = response.optString(errorKey);
                StarbabaServerError exception = new StarbabaServerError();
                exception.setErrorCode(code);
                exception.setMessage(error);
                deliverError(exception);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }

    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
