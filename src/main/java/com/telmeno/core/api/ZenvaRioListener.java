/*
 * Callback with one method and no arguments, so it can be implemented with a lambda.
 */
package com.telmeno.core.api;

/**
 * 防沉迷弹窗的确认回调（时长、宵禁弹窗确认后退出游戏）
 */
public interface ZenvaRioListener {
    void onConfirm();
}
