package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.web.CompletionHandlerWrapper;

import unnamed.StringDecoder;

public class DefaultWxLoginListener implements IWxLoginResultCallback {
    private final CompletionHandlerWrapper completionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        this.completionHandler = completionHandler;
    }

    private void sendResult(WxBindResult result) {
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(result));
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo info) {
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() != null) {
            if (info != null) {
                WxBindManager.getInstance().bindWeChatInfoToAccount(info, result -> {
                    sendResult(result);
                });
                return;
            }
        }
        onLoginFail(null);
    }

    @Override
    public void onLoginFail(String errorMessage) {
        LogUtils.loge(null, StringDecoder.decode("") + errorMessage);
        if (completionHandler != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(errorMessage);
            result.setData(null);
            completionHandler.complete(JSON.toJSONString(result));
        }
    }
}
