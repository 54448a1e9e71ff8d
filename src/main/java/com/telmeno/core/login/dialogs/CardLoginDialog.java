package com.telmeno.core.login.dialogs;

import app.zenvario.util.IdCardParser;
import app.zenvario.util.ToastHelper;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.login.views.PrivacyCheckBox;

import java.text.ParseException;

import unnamed.StringDecoder;

public class CardLoginDialog extends BaseAntiDialog implements CardLoginDialogView , LoginDialogView {

    private CardLoginDialogCallback callback;

    public static CardLoginDialog create(CardLoginDialogCallback callback) {
        CardLoginDialog dialog = new CardLoginDialog();
        dialog.callback = callback;

        return dialog;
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

    private void onLoginClicked(EditText account, EditText cardNumber, PrivacyCheckBox checkBox, View sourceView) {
        if (null != callback) {
            String accountStr = textOf(account);
            String cardNumberStr = textOf(cardNumber);
            // Fallback message when the card number cannot be parsed
            String errMsg = StringDecoder.decode("");
            if (!checkBox.isChecked()) {
                showPrivacyError();
                return ;
            } else {
                try {
                    errMsg = IdCardParser.parse(cardNumberStr);
                }catch (ParseException parseException){
                    parseException.printStackTrace();
                }
                if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(cardNumberStr)) {
                    showRegisterError();
                    return ;
                }

                if (!TextUtils.isEmpty(errMsg)) {
                    showCardError(errMsg);
                    return ;
                }
                callback.onCardSubmitted(this, accountStr, cardNumberStr);
            }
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
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showPasswordError() {
        String message = StringDecoder.decode("");
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showPrivacyError() {
        String message = AdCoreContext.getContext().getResources()
                .getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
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
        return R.layout.zenvario_dialog_login_by_type_2;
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
        EditText cardNumber = dialogView.findViewById(R.id.edt_card);
        PrivacyCheckBox checkBox = dialogView.findViewById(R.id.checkbox);
        dialogView.findViewById(R.id.btn_register).setOnClickListener(widgetView -> onLoginClicked(account, cardNumber, checkBox, widgetView));
        dialogView.findViewById(R.id.iv_close).setOnClickListener(widgetView -> onCloseClicked(widgetView));
        checkBox.setItemClickListener(callback);
    }

    @Override
    public void showRegisterError() {
        String message = AdCoreContext.getContext().getResources()
                .getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showCardError(String message) {
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void showAccountError(String message) {
        ToastHelper.getInstance().show(message);
    }

    @Override
    public void onSubmitSuccess() {

    }

    public interface CardLoginDialogCallback extends AgreementClickListener {
        void onTouristRequested();

        void onCardSubmitted(CardLoginDialogView cardLoginView, String userName, String userId);

        void onCloseRequested();
    }
}
