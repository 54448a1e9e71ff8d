package com.telmeno.core.base.wx;

/**
 * Result of a WeChat login.
 */
public interface IWxLoginResultCallback {
    void onLoginSuccess(WxUserInfo info);

    /**
     * Failure carries only a message, with no error code.
     */
    void onLoginFail(String errorMessage);
}
