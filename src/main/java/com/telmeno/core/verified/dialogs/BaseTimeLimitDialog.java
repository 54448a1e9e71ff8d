package com.telmeno.core.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseAntiDialog;

public abstract class BaseTimeLimitDialog extends BaseAntiDialog {
    private TextView contentView;
    private TextView buttonView;
    protected abstract String getButtonText();
    protected abstract String getContentText();

    private View.OnClickListener clickListener;

    private void onButtonClick(View view){
        dialog.dismiss();
        if(clickListener!=null){
            clickListener.onClick(view);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.zenvario_dialog_base_content;
    }

    protected void setClickListener(View.OnClickListener  clickListener){
        this.clickListener =  clickListener;
    }

    @Override
    protected void initDialog(View view) {
        contentView = view.findViewById(R.id.tv_content);
        buttonView = view.findViewById(R.id.tv_btn);
        String contentText = getContentText();
        if(contentText!=null){
            contentView.setText(contentText);
        }
        String buttonText = getButtonText();
        if(buttonText!=null){
            buttonView.setText(buttonText);
        }
        buttonView.setOnClickListener((view1)->{onButtonClick(view1);});
    }


}
