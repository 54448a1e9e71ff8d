package com.telmeno.core.login.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.AgreementClickListener;

import unnamed.StringDecoder;

public class PrivacyCheckBox extends LinearLayout {

    private ImageView checkImage;
    private TextView contentText;
    private boolean checked;
    private AgreementClickListener itemClickListener;

    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PrivacyCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //生成带有可点击的用户协议和隐私政策部分的提示文本
    private void setupProtocolText() {
        final String userProtocolPart = getResources().getString(R.string.module_anti_addiction_dialog_tips_user_protocol_part);
        final String privatePart = getResources().getString(R.string.module_anti_addiction_dialog_tips_privacy_part);
        final String fullContent = getResources().getString(R.string.module_anti_addiction_dialog_tips, userProtocolPart, privatePart);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(fullContent);

        ClickableSpan userProtocolSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (itemClickListener != null) {
                    itemClickListener.onUserProtocolClicked();
                }
            }
        };

        ClickableSpan privateSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (itemClickListener != null) {
                    itemClickListener.onPrivacyPolicyClicked();
                }
            }
        };
        int userAgreementStart = fullContent.indexOf(userProtocolPart);
        int userAgreementEnd = userAgreementStart + userProtocolPart.length();
        ssb.setSpan(userProtocolSpan, userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = fullContent.indexOf(privatePart);
        int privacyEnd = privacyStart + privatePart.length();
        ssb.setSpan(privateSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(ssb);

        try {
            ForegroundColorSpan useProtocolColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ssb.setSpan(useProtocolColorSpan, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(privacyColorSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalArgumentException | IndexOutOfBoundsException unparsedColor) {
            // the links' colour is a hidden string; when it is no colour, the links keep the text view's link colour
        }

        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        contentText.setText(ssb);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checked = false;

        checkImage = findViewById(R.id.iv_check_box);
        contentText = findViewById(R.id.tv_content);
        setupProtocolText();
        setOnClickListener(this::onCheckBoxClick);
        refreshCheckImage();
    }

    private void onCheckBoxClick(View view) {
        checked = !checked;
        refreshCheckImage();
    }

    private void refreshCheckImage() {
        checkImage.setImageResource(getImageResources());
    }

    private int getImageResources() {
        return checked ? R.mipmap.anti_addiction_privacy_check_box_check : R.mipmap.anti_addiction_privacy_check_box_normal;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setItemClickListener(AgreementClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
