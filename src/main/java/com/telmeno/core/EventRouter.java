package com.telmeno.core;

import java.util.List;

public class EventRouter {

    public static int check(String userId, String adChannelName, String adUnitId, boolean isPreview, boolean isTopOnStyle) {
        return ChannelRouter.getInstance().queryPriority(userId, adChannelName, adUnitId, isPreview, isTopOnStyle);
    }

    public static void submitList(int adFrequency, int timeInterval, int priority, List<String> priorityTaskIds) {
        ChannelRouter.getInstance().configure(adFrequency, timeInterval, priority, priorityTaskIds);
    }

    public static void dispatch(String eventType, String id, String sourceType) {
        ChannelRouter.getInstance().dispatchEvent(eventType, id, sourceType);
    }

    public static void report(String adChannelName, String eventType, String userId, int errorCode, String message) {
        ChannelRouter.getInstance().dispatchEventWithCode(adChannelName, eventType, userId, errorCode, message);
    }
}
