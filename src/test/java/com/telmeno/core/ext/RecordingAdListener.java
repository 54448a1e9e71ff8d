package com.telmeno.core.ext;

import java.util.List;

/** Writes the name of each ad event it hears into a list, in order (the ad tests' shared listener). */
public class RecordingAdListener extends SimpleAdListener {

    /**
     * This is the caller's list itself, so the test reads and clears the same events the listener
     * writes.
     */
    protected final List<String> events;

    public RecordingAdListener(List<String> events) {
        this.events = events;
    }

    @Override public void onAdLoaded() { events.add("loaded"); }
    /**
     * The message is dropped, so the asserts cannot tell one failure reason from another.
     */
    @Override public void onAdFailed(String msg) { events.add("failed"); }
    @Override public void onAdShowed() { events.add("shown"); }
    @Override public void onAdShowFailed() { events.add("show failed"); }
    @Override public void onAdClicked() { events.add("clicked"); }
    @Override public void onVideoFinish() { events.add("video finished"); }
    @Override public void onStimulateSuccess() { events.add("reward"); }
    @Override public void onRewardFinish() { events.add("reward finish"); }
    @Override public void onAdClosed() { events.add("closed"); }
}
