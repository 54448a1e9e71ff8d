package com.telmeno.core;

/** What a reward popup asks of its host: open a protocol, close the popup, and whether it popped up by itself. */
public interface RewardListener {
    void handleJump(String protocol);

    void requestClose();

    boolean isAutoPop();
}
