package com.telmeno.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetRequestNotify;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户信息的集中管理类：发起用户信息相关请求，缓存最近一次结果，
 * 并通过 EventBus 广播 {@link UserEvent}。调用示例：
 * <pre>{@code
 * UserInfoManager.getInstance(context).requestRefresh();
 * }</pre>
 */
public class UserInfoManager {
    /** 单例引用：内部双重检查后持有。 */
    private static volatile UserInfoManager instance;

    /** 网络请求代理。 */
    private EventNetController requestHelper;
    /** 当前进程的 application Context。 */
    private Context appContext;
    /** 最近一次收到的用户信息：使用 volatile 便于多线程读取。 */
    private volatile UserInfoBean cachedUserInfo;

    private UserInfoManager(Context context) {
        appContext = context.getApplicationContext();
        requestHelper = new EventNetController(appContext);
    }

    /**
     * 惰性初始化单例，内部只保存 application Context。
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 拉取最新用户信息，开始、成功与失败时分别广播 {@link UserEvent}。
     */
    public void requestRefresh() {
        EventBus.getDefault().post(new UserEvent(1));
        requestHelper.fetchUserInfo(object -> {
            handleSyncResponse(object);
        }, UserInfoManager::postFailEvent);
    }

    /**
     * 缓存返回的用户信息并广播成功事件。
     */
    private void handleSyncResponse(JSONObject object) {
        UserInfoBean userInfoBean = JSON.parseObject(object.toString(), UserInfoBean.class);
        cacheUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(2, userInfoBean));
    }


    /**
     * 发起请求：开始时广播事件；成功或失败时广播事件，
     * 并在 callback 非空时于主线程回调。
     */
    public void requestReward(int declaredRewardValue, int coinAmount, String poleId, final UserInfoCallback callback) {
        EventBus.getDefault().post(new UserEvent(11));
        requestHelper.postEvent(declaredRewardValue, coinAmount, poleId, object -> {
            handleUpdateResponse(callback, object);
        }, error -> {
            handleErrorCallback(callback, error);
        });
    }

    /**
     * 拉取用户信息，缓存后通过 {@link NetRequestNotify} 通知 listener。
     */
    public void fetchUserInfo(ICommonRequestListener<UserInfoBean> listener) {
        requestHelper.fetchUserInfo(object -> {
            parseAndNotify(listener, object);
        }, error -> {
            notifyError(listener, error);
        });
    }

    private void parseAndNotify(ICommonRequestListener<UserInfoBean> listener, JSONObject object) {
        final UserInfoBean userInfoBean = JSON.parseObject(object.toString(), UserInfoBean.class);
        cacheUserInfo(userInfoBean);
        NetRequestNotify.success(listener, userInfoBean);
    }

    private static void notifyError(ICommonRequestListener<UserInfoBean> listener, VolleyError error) {
        NetRequestNotify.error(listener, error.getMessage());
    }

    private static void postFailEvent(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(3));
    }

    /**
     * 处理成功响应：缓存并广播 {@link UserEvent}，再在主线程回调。
     */
    private void handleUpdateResponse(UserInfoCallback callback, JSONObject object) {
        final UserInfoBean userInfoBean = JSON.parseObject(object.toString(), UserInfoBean.class);
        cacheUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(12, userInfoBean));
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> {
                successCallback(callback, userInfoBean);
            });
        }
    }

    private static void successCallback(UserInfoCallback callback, UserInfoBean info) {
        callback.onSuccess(info);
    }

    /**
     * 处理失败：广播带错误信息的事件，并在主线程回调失败。
     */
    private static void handleErrorCallback(UserInfoCallback callback, VolleyError error) {
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> {
                failCallback(callback, error);
            });
        }

    }

    private void handleRechargeResponse(JSONObject object) {
        final UserInfoBean userInfoBean = JSON.parseObject(object.toString(), UserInfoBean.class);
        cacheUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(22, userInfoBean));
    }

    private static void postDefaultError(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(23));
    }

    /**
     * 发起请求，开始、成功与失败时分别广播事件；成功结果写入缓存。
     */
    public void requestPayment(int amount, int lastPointCount, String poleId) {
        EventBus.getDefault().post(new UserEvent(21));
        requestHelper.postTimeEvent(amount, lastPointCount, poleId, object -> {
            handleRechargeResponse(object);
        }, error -> {
            postDefaultError(error);
        });
    }

    private static void failCallback(UserInfoCallback callback, VolleyError error) {
        callback.onFail(error.getMessage());
    }

    /**
     * 非空时在 CoinBean 类锁内写入缓存。
     */
    private void cacheUserInfo(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        synchronized (CoinBean.class) {
            cachedUserInfo = bean;
        }
    }

}
