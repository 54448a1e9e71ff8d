/*
 * Runs an action once when a view leaves its window, by registering a listener that removes itself
 * before running the action.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 监视广告视图：它离开窗口（被移出容器或页面关闭）时执行一次给定的动作，如销毁广告。
 */
public final class ViewDetachWatcher {

    private ViewDetachWatcher() {
    }

    public static void watch(ViewGroup container, View view, Runnable onDetached) {
        // A null view or a null action registers nothing.
        if (view == null || onDetached == null) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Because the listener is removed before the action runs, a later reattach and
                // detach does not run the action again.
                v.removeOnAttachStateChangeListener(this);
                onDetached.run();
            }
        });
    }
}
