package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;

public class TouristTimeoutDialog extends BaseAntiDialog {

    private TouristTimeoutCallback callback;

    public static TouristTimeoutDialog create(TouristTimeoutCallback callback) {
        TouristTimeoutDialog dialog = new TouristTimeoutDialog();
        dialog.callback = callback;

        return dialog;
    }

    private void onExitClicked(View widgetView) {
        this.dialog.dismiss();
        if (null != this.callback) {
            this.callback.onExitRequested();
        }
    }

    private void onRegisterClicked(View widgetView) {
        this.dialog.dismiss();
        if (null != this.callback) {
            this.callback.onRegisterRequested();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zenvario_dialog_tourist_timeout_mode;
    }

    @Override
    protected void initDialog(View dialogView) {
        dialogView.findViewById(R.id.btn_tourist_exit)
                .setOnClickListener(widgetView -> onExitClicked(widgetView));

        dialogView.findViewById(R.id.btn_tourist_go_register)
                .setOnClickListener(widgetView -> onRegisterClicked(widgetView));

    }

    public interface TouristTimeoutCallback {
        /**
         * 退出
         */
        void onExitRequested();

        /**
         * 注册
         */
        void onRegisterRequested();
    }
}
