/*
 * Wraps a TextView for a countdown, and each tick writes the remaining seconds into it as decimal
 * text.
 */
package com.telmeno.core;

import android.widget.TextView;

/**
 * 插屏倒计时的显示：每秒收到剩余秒数，写进文本视图。
 */
public class TextViewHolder {

    private final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void onTick(int seconds) {
        // A null view is allowed, and ticks are then ignored.
        if (textView != null) {
            textView.setText(String.valueOf(seconds));
        }
    }
}
