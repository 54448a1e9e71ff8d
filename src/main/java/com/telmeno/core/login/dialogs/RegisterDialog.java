package com.telmeno.core.login.dialogs;

import app.zenvario.util.ToastHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.views.PrivacyCheckBox;

public class RegisterDialog extends BaseAntiDialog implements CardLoginDialogView, DialogInterface.OnDismissListener {

    private EditText realNameInput, idInput, accountInput, passwordInput, passwordConfirmInput;
    private PrivacyCheckBox privacyCheckBox;
    private RegisterListener listener;

    public static BaseAntiDialog newInstance(RegisterListener listener) {
        RegisterDialog dialog = new RegisterDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zenvario_dialog_register;
    }

    @Override
    protected void initDialog(View layout) {
        realNameInput = layout.findViewById(R.id.edt_real_name);

        idInput = layout.findViewById(R.id.edt_ID);

        accountInput = layout.findViewById(R.id.edt_account);
        passwordInput = layout.findViewById(R.id.edt_password);
        passwordConfirmInput = layout.findViewById(R.id.edt_password_confirm);
        privacyCheckBox = layout.findViewById(R.id.checkbox);

        layout.findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClick);
        dialog.setOnKeyListener(this::onBackKey);
        layout.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        privacyCheckBox.setItemClickListener(listener);
    }

    private String textOf(EditText editText) {
        Editable editable = editText.getText();
        if (editable != null && editable.length() > 0) {
            return editable.toString();
        } else {
            return "";
        }
    }

    private void onRegisterClick(View view) {
        if (listener != null)
            listener.onRegister(this, textOf(realNameInput), textOf(idInput), textOf(accountInput), textOf(passwordInput),
                    textOf(passwordConfirmInput), privacyCheckBox.isChecked());
    }


    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            this.dialog.setOnKeyListener(null);
            this.dialog.dismiss();
            listener.onCancel();
        }
        return false;
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
        if (listener != null)
            listener.onCancel();
    }

    @Override
    public void showRegisterError() {
        Context context = AdCoreContext.getContext();
        String text = context.getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().show(text);
    }

    @Override
    public void showCardError(String error) {
        ToastHelper.getInstance().show(error);

    }

    @Override
    public void showAccountError(String error) {
        ToastHelper.getInstance().show(error);
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showPrivacyError() {
        String text = AdCoreContext.getContext().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        ToastHelper.getInstance().show(text);
    }

    @Override
    public void onSubmitSuccess() {
        Toast.makeText(AdCoreContext.getContext(), R.string.module_anti_addiction_dialog_register_success, Toast.LENGTH_SHORT).show();
    }

    public interface RegisterListener extends AgreementClickListener {
        void onRegister(CardLoginDialogView dialog, String realName, String ID,
                        String account, String password, String passwordConfirm, boolean isPrivacyChecked);

        void onCancel();
    }
}
