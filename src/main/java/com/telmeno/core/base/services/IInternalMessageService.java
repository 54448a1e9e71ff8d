package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 *
 * 应用内部消息
 */
@Keep
public interface IInternalMessageService extends IModuleService, InternalMessage {
    String TAG = StringDecoder.decode("");

    final class EmptyService implements IInternalMessageService {
        private static final String logMessage = StringDecoder.decode("");
        public EmptyService(){
            LogUtils.logw(TAG, logMessage);
        }
        @Override
        public void init(Application application) {
        }
        @Override
        public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
            if(callBackListener!=null){
                callBackListener.onSuccess(false);
            }
        }

        @Override
        public void launchInternalMessage(Context context) {

        }
    }

}
