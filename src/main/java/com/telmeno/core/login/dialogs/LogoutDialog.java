package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;

public class LogoutDialog extends BaseAntiDialog {

    private LogoutDialogCallback callback;

    public static BaseAntiDialog create(LogoutDialogCallback callback) {
        LogoutDialog temp = new LogoutDialog();
        temp.callback = callback;
        return temp;
    }

    private void onCancelClicked(View widgetView) {
        this.dialog.dismiss();
    }

    private void onConfirmClicked(View widgetView) {
        this.dialog.dismiss();
        if (null != callback) {
            this.callback.onLogoutConfirmed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zenvario_dialog_logout;
    }

    @Override
    protected void initDialog(View dialogView) {
        dialogView.findViewById(R.id.btn_cancel)
                .setOnClickListener(widgetView -> onCancelClicked(widgetView));

        dialogView.findViewById(R.id.btn_confirm)
                .setOnClickListener(widgetView -> onConfirmClicked(widgetView));

    }

    public interface LogoutDialogCallback {

        /**
         * 确认退出登录
         */
        void onLogoutConfirmed();
    }
}
