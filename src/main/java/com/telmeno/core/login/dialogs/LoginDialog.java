package com.telmeno.core.login.dialogs;

import app.zenvario.util.ToastHelper;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.login.views.PrivacyCheckBox;

import unnamed.StringDecoder;

public class LoginDialog extends BaseAntiDialog implements LoginDialogView {


    private LoginDialogCallback callback;

    public static BaseAntiDialog create(LoginDialogCallback callback) {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.callback = callback;
        return loginDialog;
    }

    private String textOf(EditText editText) {
        Editable editable = editText.getText();
        if (editable != null && editable.length() > 0) {
            return editable.toString();
        } else {
            return "";
        }
    }

    private void onTouristClicked(View sourceView) {
        this.dialog.dismiss();
        if (null != callback) {
            this.callback.onTouristRequested();
        }
    }

    private void onLoginClicked(EditText account, EditText password, PrivacyCheckBox checkBox, View sourceView) {
        if (null != callback) {
            callback.onLoginSubmitted(this, textOf(account), textOf(password), checkBox.isChecked());
        }

    }

    private void onRegisterClicked(View sourceView) {
        this.dialog.dismiss();
        if (null != callback) {
            this.callback.onRegisterRequested();
        }
    }

    private void onCloseClicked(View sourceView) {
        this.dismissDialog();
        if (null != callback) {
            this.callback.onCloseRequested();
        }
    }

    @Override
    public void showLoginError(String message) {
        String fullMessage = StringDecoder.decode("") + message;
        LogUtils.logi(StringDecoder.decode(""), fullMessage);
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showPasswordError() {
        String message = AdCoreContext.getContext()
                .getString(R.string.module_anti_addiction_dialog_login_password_error);
        String fullMessage = StringDecoder.decode("") + message;
        LogUtils.logi(StringDecoder.decode(""), fullMessage);
        ToastHelper.getInstance().show(message);

    }

    @Override
    public void showPrivacyError() {
        String message = AdCoreContext.getContext()
                .getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        String fullMessage = StringDecoder.decode("") + message;
        LogUtils.logi(StringDecoder.decode(""), fullMessage);
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void closeDialog() {
        dismissDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zenvario_dialog_login;
    }

    @Override
    protected void initDialog(View dialogView) {
        ZenvaRioAPI api = (ZenvaRioAPI) ZenvaRioAPI.getInstance();
        View touristButton = dialogView.findViewById(R.id.btn_tourist_mode);
        if (api.isExitRequested()) {
            touristButton.setVisibility(View.VISIBLE);
            touristButton.setOnClickListener(widgetView -> onTouristClicked(widgetView));
        } else {
            touristButton.setVisibility(View.GONE);
        }
        EditText account = dialogView.findViewById(R.id.edt_account);
        EditText password = dialogView.findViewById(R.id.edt_password);
        PrivacyCheckBox checkBox = dialogView.findViewById(R.id.checkbox);
        dialogView.findViewById(R.id.btn_login).setOnClickListener(widgetView -> onLoginClicked(account, password, checkBox, widgetView));
        dialogView.findViewById(R.id.btn_register).setOnClickListener(widgetView -> onRegisterClicked(widgetView));
        dialogView.findViewById(R.id.iv_close).setOnClickListener(widgetView -> onCloseClicked(widgetView));
        checkBox.setItemClickListener(callback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface LoginDialogCallback extends AgreementClickListener {
        /**
         * 游客登录
         */
        void onTouristRequested();

        /**
         * 登录
         */
        void onLoginSubmitted(LoginDialogView dialogView, String account, String password, boolean privacyPolicyChecked);

        /**
         * 注册
         */
        void onRegisterRequested();

        void onCloseRequested();
    }
}
