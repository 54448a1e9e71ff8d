package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;

public interface ZenvaRioService {
    void init(Application app);

    /**
     * 接入方可通过此方法触发登录动作, 如果已登录,
     * 他会调用 {@link LoginListener}对应的回调, 并重新验证登录信息的有效性
     *
     * @return true - 代表当前已登录, 并走resume登录流程
     * false - 代表当前为非登录状态, 会引导到登录页
     */
    boolean login(LoginListener listener);

    boolean isForceLogin();
    void setForceLogin(boolean enable);
    ZenvaRioListener getCallback();

    /**
     * 返回当前登录状态
     * @return 0 - 未登录， 1 - 游客状态，2 - 已经登录
     */
    int getLoginState();

    /**
     * 返回登录功能是否可用
     */
    boolean isLoginEnabled();

    Activity getCurrentActivity();

    /**
     * 获取TIP是否要展示
     */
    boolean isTipEnabled();
}
