package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

public class LoginListenerAdapter implements LoginListener{
    @Override
    public void onLoginResponse(GameAccountLoginResponse resp) {

    }

    @Override
    public void onAccountDialogShown() {

    }

    @Override
    public void onAccountDialogDismissed() {

    }

    @Override
    public void onAccountError(String err) {

    }

    @Override
    public void onUserProtocolClicked() {

    }

    @Override
    public void onPrivacyPolicyClicked() {

    }
}
