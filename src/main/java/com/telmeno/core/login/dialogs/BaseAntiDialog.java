package com.telmeno.core.login.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.StringDecoder;

public abstract class BaseAntiDialog implements DialogInterface.OnDismissListener {
    public static final int MAX_RETRY_TIMES = 3;
    protected AlertDialog dialog;
    protected int currentRetryTimes = 0;
    protected Runnable retryRunnable = null;
    protected String currentDialogActivityName;

    private String stringOf(Object object) {
        return object != null ? object.toString() : "";
    }

    private void scheduleRetry() {
        currentRetryTimes++;
        if (currentRetryTimes >= MAX_RETRY_TIMES) {
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        if (retryRunnable == null) {
            retryRunnable = this::show;
        }
        ThreadUtils.runInUIThreadDelayed(retryRunnable, 1500);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void initDialog() {
        Activity activity = ZenvaRioAPI.getInstance().getCurrentActivity();
        currentDialogActivityName = stringOf(activity);
        View contentView = LayoutInflater.from(activity)
                .inflate(getLayoutId(), null, false);

        dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(this);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialog(contentView);
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    protected abstract int getLayoutId();

    protected abstract void initDialog(View dialogView);

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog != null) {
            dialog = null;
        }
    }

    public void show() {
        if (!isShowing()) {
            Activity currentActivity = ZenvaRioAPI.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                scheduleRetry();
                return;
            }
            String checkString = stringOf(currentActivity);
            boolean needUpdateInstance = false;
            if (currentDialogActivityName != null && !currentDialogActivityName.equals(checkString)) {
                needUpdateInstance = true;
            }
            if (null == dialog || needUpdateInstance) {
                initDialog();
                if (needUpdateInstance) {
                    LogUtils.logw(null, StringDecoder.decode(""));
                }
            }
            if (!currentActivity.isFinishing()) {
                dialog.show();
                currentRetryTimes = 0;
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
                scheduleRetry();
            }
        }
    }
}
