package com.telmeno.core;

import java.util.List;

public class EventRouter {

    public static int check(String table, String tableId, String label, boolean autoUpdate, boolean force) {
        return ChannelRouter.getInstance().queryPriority(table, tableId, label, autoUpdate, force);
    }

    public static void submitList(int mode, int ab, int userVal, List<String> jsonArrayList) {
        ChannelRouter.getInstance().configure(mode, ab, userVal, jsonArrayList);
    }

    public static void dispatch(String channel, String label, String value) {
        ChannelRouter.getInstance().dispatchEvent(channel, label, value);
    }

    public static void report(String channel, String label, String value, int code, String key) {
        ChannelRouter.getInstance().dispatchEventWithCode(channel, label, value, code, key);
    }
}
