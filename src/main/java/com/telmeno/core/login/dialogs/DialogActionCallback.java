package com.telmeno.core.login.dialogs;

public interface DialogActionCallback {
    void showPrivacyError();
    void dismissDialog();
}
