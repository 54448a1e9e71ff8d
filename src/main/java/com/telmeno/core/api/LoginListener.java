package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

public interface LoginListener {
    /**
     * 登录比较耗时，所以无论第一次登录或者是继续登录都会走这里
     */
    void onLoginResponse(GameAccountLoginResponse resp);
    void onAccountDialogShown();
    void onAccountDialogDismissed();
    void onAccountError(String err);
    void onUserProtocolClicked();
    void onPrivacyPolicyClicked();

}
