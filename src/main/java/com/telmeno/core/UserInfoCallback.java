package com.telmeno.core;

import com.telmeno.core.base.common.account.UserInfoBean;

/**
 * 获取userinfo回调
 */
public interface UserInfoCallback {

    public void onSuccess(UserInfoBean userInfoBean);

    public void onFail(String msg);
}
