/*
 * Sends a WeChat account's four fields through WxBindNetController and turns either reply into a
 * WxBindResult for the callback. On success the result carries code 0, no message, and the reply
 * parsed by fastjson. On failure it carries the error's message and the server's code when the
 * error is a StarbabaServerError, otherwise -1. One shared instance is built when the class loads.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * Binds a WeChat account to the user's account on the server and hands the result on.
 */
public class WxBindManager {
    private static final WxBindManager instance = new WxBindManager();

    public static WxBindManager getInstance() {
        return instance;
    }

    /**
     * info and callback are used without checks, so neither may be null.
     */
    public void bindWeChatInfoToAccount(WxUserInfo info, BindCallback callback) {
        new WxBindNetController(AdCoreContext.getContext()).bindWx(info.getOpenKey(), info.getOpenId(),
                info.getApiKey(), info.getNickName(),
                response -> callback.onResult(result(true, 0, null, JSON.parseObject(response.toString()))),
                error -> callback.onResult(result(false, codeOf(error), error.getMessage(), null)));
    }

    private static int codeOf(VolleyError error) {
        // -1 stands for any error that carries no server status code, such as a timeout or a
        // network failure.
        return error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1;
    }

    private static WxBindResult result(boolean success, int code, String msg, Object data) {
        WxBindResult result = new WxBindResult();
        result.setSuccess(success);
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }

    public interface BindCallback {
        void onResult(WxBindResult result);
    }
}
