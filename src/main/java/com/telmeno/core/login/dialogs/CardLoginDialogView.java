package com.telmeno.core.login.dialogs;

public interface CardLoginDialogView extends DialogActionCallback {

    void showRegisterError();

    void showCardError(String message);

    void showAccountError(String message);

    void onSubmitSuccess();

}
