package com.telmeno.core.base.services.function;

import android.content.Context;

import com.telmeno.core.base.services.function.common.CallBackListener;

/** Internal messages: whether there is a new one, and opening the message page. */
public interface InternalMessage {
    /**
     * The answer comes through the listener; there is no failure callback.
     */
    void hasNewMessage(CallBackListener<Boolean> callBackListener);

    void launchInternalMessage(Context context);
}
