package com.support;

import android.content.Context;

import com.telmeno.core.base.services.function.common.CallBackListener;

/**
 * Stand-in for the support module's internal-message presenter (its message server and page are not
 * part of this project): there is never a new message, and there is no message page to open.
 */
public class InternalMessagePresenter {

    public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
        if (callBackListener != null) {
            callBackListener.onSuccess(false);
        }
    }

    public void launchInternalMessage(Context context) {
    }
}
