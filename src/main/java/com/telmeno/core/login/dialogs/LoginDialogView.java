package com.telmeno.core.login.dialogs;

public interface LoginDialogView extends DialogActionCallback {

    void showLoginError(String message);

    void showPasswordError();

    void closeDialog();
}
