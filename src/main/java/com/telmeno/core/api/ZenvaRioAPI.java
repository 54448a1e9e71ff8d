package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.anti.addiction.account.AccountHelper;
import app.zenvario.ZenvaRioPresenter;
import app.zenvario.util.ZenvaRioPrefs;
import app.zenvario.timer.ZenvaRioTimerManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.login.dialogs.LoginDialogView;

import unnamed.StringDecoder;

public class ZenvaRioAPI implements ZenvaRioService {
    private static volatile ZenvaRioService sInstance;
    private AccountHelper accountHelper;
    private static final String TAG = StringDecoder.decode("");

    private ZenvaRioListener callback;
    private Activity currentActivity;
    private boolean tipEnabled = true;
    private boolean loginEnabled = true;
    private boolean forceLogin = false;

    private ZenvaRioAPI() {
    }

    private final ZenvaRioListener exitHandler= ()-> exitGame();

    public static ZenvaRioService getInstance() {
        if (sInstance == null) {
            synchronized (ZenvaRioAPI.class) {
                if (sInstance == null) {
                    ZenvaRioAPI instance = new ZenvaRioAPI();
                    instance.setCallback(instance.exitHandler);
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    private boolean exitRequested = false;

    private static void exitGame(){
        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        AppUtils.exitApp();
    }

    @Override
    public void init(Application app) {
        setZenvaRioEnabled(AdCoreContext.isZenvaRioEnabled());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                pauseCountdown();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                resumeCountdown();
            }
        });

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });

    }

    @Override
    public boolean login(LoginListener listener) {
        if (accountHelper == null) {
            accountHelper = new ZenvaRioPresenter();
        }
        if (accountHelper.isAnyDialogShowing()) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        if (!ZenvaRioPrefs.getInstance().isLoggedIn()) {
            // 没有登录
            if(getInstance().isForceLogin()){
                accountHelper.loginWithAccount(new LoginDialogView() {
                    @Override
                    public void showLoginError(String errorStr) {
                        if(StringDecoder.decode("").equals(errorStr)){
                            accountHelper.showLoginPage(listener);
                        }
                    }

                    @Override
                    public void showPasswordError() {

                    }

                    @Override
                    public void showPrivacyError() {

                    }

                    @Override
                    public void dismissDialog() {

                    }

                    @Override
                    public void closeDialog() {

                    }
                }, Machine.getAndroidId(Utils.getApp()),Machine.getAndroidId(Utils.getApp()));
            }
            else {
                accountHelper.showLoginPage(listener);
            }
            return false;
        } else {
            // 已经登录，唤醒登录信息
            accountHelper.resumeLogin(listener);
            return true;
        }
    }

    @Override
    public boolean isForceLogin() {
        return forceLogin;
    }

    @Override
    public void setForceLogin(boolean enable) {
        forceLogin = enable;
    }

    @Override
    public ZenvaRioListener getCallback() {
        return callback;
    }

    @Override
    public int getLoginState() {
        if(ZenvaRioPrefs.getInstance().isLoggedIn()){
            return 2;
        }
        else if(ZenvaRioPrefs.getInstance().hasTouristStartTimestamp()) {
            return 1;
        }
        else{
            return 0;
        }
    }

    @Override
    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public boolean isTipEnabled() {
        return tipEnabled;
    }

    public boolean isExitRequested(){
        return exitRequested;
    }

    public void setExitRequested(boolean requested) {
        exitRequested = requested;
    }

    /**
     * 弹出退出登录确认框
     */
    public void logout() {
        if (accountHelper == null) {
            accountHelper = new ZenvaRioPresenter();
        }
        accountHelper.showLogoutPage();
    }

    /**
     * 暂停防沉迷计时（游戏进入后台时）
     */
    public void pauseCountdown() {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        ZenvaRioTimerManager.getInstance().pauseTimer();
    }

    /**
     * 恢复防沉迷计时 （游戏切换到前台时）
     */
    public void resumeCountdown() {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        ZenvaRioTimerManager.getInstance().resumeTimer();
    }

    /**
     * 是否启用防沉迷计时
     *
     * @param enable true 则开启防沉迷
     */
    public void setZenvaRioEnabled(boolean enable) {
        ZenvaRioTimerManager.setEnabled(enable);
    }

    public void setCallback(ZenvaRioListener listener) {
        callback = listener;
    }
}
