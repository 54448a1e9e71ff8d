package com.telmeno.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.StringDecoder;

public class OaidRequester {
    private OaidCallback callback;
    private Handler handler;
    private Runnable timeoutTask;

    public OaidRequester(OaidCallback callback) {
        this.callback = callback;
    }

    private synchronized void notifyTimeout() {
        if (callback == null) {
            return;
        }
        callback.OnError(500);
        LogUtils.loge(null, StringDecoder.decode(""));
        this.callback = null;
    }

    public void start(final Context context, String appKey) {
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = this::notifyTimeout;
        handler.postDelayed(timeoutTask, 3000);

        cn.shuzilm.core.Main.init(context, appKey);
        cn.shuzilm.core.Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        cn.shuzilm.core.Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                cn.shuzilm.core.Main.getOpenAnmsID(context, new cn.shuzilm.core.Listener() {
                    @Override
                    public void handler(String id) {
                        synchronized (OaidRequester.this) {
                            if (handler != null) {
                                handler.removeCallbacks(timeoutTask);
                                timeoutTask = null;
                                handler = null;
                            }
                            if (TextUtils.isEmpty(id) || StringDecoder.decode("").equals(id) || StringDecoder.decode("").equals(id) || StringDecoder.decode("").equals(id)) {
                                LogUtils.loge(null, StringDecoder.decode("")+id);
                                if (callback != null) {
                                    callback.OnError(-1);
                                }
                            } else {
                                LogUtils.loge(null, StringDecoder.decode("") + id);
                                if (callback != null) {
                                    callback.OnOAIDAvalid(id);
                                }
                            }
                            callback = null;
                        }
                    }
                });
            }
        }, 200);
    }

    public interface OaidCallback {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
