package com.telmeno.core;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class ChannelRouter {

    private static volatile ChannelRouter instance;

    private ArrayList<ChannelHandler> channels = new ArrayList();

    public ChannelRouter() {
        channels.add(new AdFrequencyLimiter());
        channels.add(new DailyDuplicateTracker());
    }

    public static ChannelRouter getInstance() {
        if (instance == null) {
            synchronized (ChannelRouter.class) {
                if (instance == null) {
                    instance = new ChannelRouter();
                }
            }
        }

        return instance;
    }

    public int queryPriority(String userId, String adChannelName, String adUnitId, boolean isPreview, boolean isTopOnStyle) {
        for (ChannelHandler handler : channels) {
            int priority = handler.getPriority(userId, adChannelName, adUnitId, isPreview, isTopOnStyle);
            if (priority > 0)
                return priority;
        }

        return 0;
    }

    public void configure(int adFrequency, int timeInterval, int priority, List<String> priorityTaskIds) {
        for (ChannelHandler channel : channels) {
            if (channel instanceof AdFrequencyLimiter) {
                AdFrequencyLimiter lim = (AdFrequencyLimiter) channel;
                lim.configure(adFrequency, timeInterval);
            } else if (channel instanceof DailyDuplicateTracker) {
                DailyDuplicateTracker tracker = (DailyDuplicateTracker) channel;
                tracker.configure(priority, priorityTaskIds);
            }
        }
    }

    public void logEvent(String eventName, String userId) {
        LogUtils.logi(StringDecoder.decode("") + eventName, userId);
    }

    public void dispatchEvent(String eventType, String id, String sourceType) {
        for (ChannelHandler handler : channels) {
            handler.onEvent(eventType, id, sourceType);
        }
    }

    public void dispatchEventWithCode(String adChannelName, String eventType, String userId, int errorCode, String message) {
        for (ChannelHandler handler : channels) {
            handler.onEventWithCode(adChannelName, eventType, userId, errorCode, message);
        }
    }
}
