package com.telmeno.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.telmeno.core.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardView {
    RewardListener listener;
    private final View rootView;
    public BaseRewardView(Context context, ViewGroup decorView,RewardListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), decorView, false);
    }

    @LayoutRes
    abstract int getLayoutId();

    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public abstract void bind(AdModuleExcitationBean moduleInfo);

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }
}
