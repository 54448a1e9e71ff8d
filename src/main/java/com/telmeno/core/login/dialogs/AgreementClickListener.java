package com.telmeno.core.login.dialogs;

public interface AgreementClickListener {
    /**
     * 用户协议
     */
    void onUserProtocolClicked();

    /**
     * 隐私政策
     */
    void onPrivacyPolicyClicked();
}
