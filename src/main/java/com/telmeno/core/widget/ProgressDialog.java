/*
 * AlertDialog whose view, set in the constructor, is only a ProgressBar built from the same
 * context.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中弹窗：只显示一个转圈的进度条。
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }
}
