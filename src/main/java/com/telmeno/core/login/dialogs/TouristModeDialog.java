package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;

public class TouristModeDialog extends BaseAntiDialog {

    private TouristModeListener listener;

    public static TouristModeDialog newInstance(TouristModeListener listener) {
        TouristModeDialog dialog = new TouristModeDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zenvario_dialog_tourist_mode;
    }

    @Override
    protected void initDialog(View layout) {
        layout.findViewById(R.id.btn_tourist_mode).setOnClickListener(this::onTouristModeClick);
        layout.findViewById(R.id.btn_tourist_go_login).setOnClickListener(this::onGoLoginClick);
    }

    private void onTouristModeClick(View view) {
        dialog.dismiss();
        if (listener != null)
            listener.onTouristMode();
    }

    private void onGoLoginClick(View view) {
        dialog.dismiss();
        if (listener != null)
            listener.onGoLogin();
    }

    public interface TouristModeListener {
        void onTouristMode();

        void onGoLogin();
    }
}
