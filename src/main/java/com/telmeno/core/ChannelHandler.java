package com.telmeno.core;

/** One rule of {@link ChannelRouter}: a priority (0: no objection) for an ad request, fed by the ad events. */
public interface ChannelHandler {
    /**
     * Return 0 to raise no objection to the request.
     */
    int getPriority(String userId, String channel, String unitId, boolean isPreview, boolean isTopOnStyle);

    void onEvent(String eventType, String id, String sourceType);

    void onEventWithCode(String channel, String eventType, String userId, int code, String message);
}
