package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh state (not served). The refresh kernel and state listener copies only
 * name the type, so it lists no states.
 */
public enum RefreshState {
}
