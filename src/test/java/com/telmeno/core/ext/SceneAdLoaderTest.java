package com.telmeno.core.ext;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import localserver.LocalServer;

/** From the app's start, each ad kind loads and shows through SceneAdLoader and the CSJ stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SceneAdLoaderTest extends AdLoadTestBase {

    private SceneAdLoader loadAndShow(String position, AdRequestCallback callback) {
        SceneAdLoader loader = load(position, callback, new RecordingAdListener(events));
        if (loader.isReady()) {
            loader.show(activity);
            ShadowLooper.idleMainLooper();
            assertFalse(loader.isReady());
        }
        return loader;
    }

    @Test
    public void rewardedVideoHandsOnFromTheFailingSourceThenPlays() {
        SceneAdLoader loader = loadAndShow("reward_video", null);
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward", "reward finish", "closed"), events);
        assertEquals("csj_reward_video", loader.getAdInfo().getCodeId());
        assertEquals(120.0, loader.getAdInfo().getEcpm(), 0);
    }

    @Test
    public void biddingSourceAsksTheServerThenHandsOn() {
        LocalServer server = LocalServer.start();
        server.reset();
        SceneAdLoader loader = loadAndShow("bidding_reward_video", null);
        String token = Base64.getEncoder().encodeToString("csj_bidding_reward_video:true:7".getBytes(StandardCharsets.UTF_8));
        boolean bidReceived = false;
        for (LocalServer.Received request : server.received()) {
            bidReceived |= request.kind == LocalServer.Kind.PROTOBUF && new String(request.body, StandardCharsets.ISO_8859_1).contains(token);
        }
        assertTrue(bidReceived);
        assertEquals("csj_reward_video", loader.getAdInfo().getCodeId());
        assertEquals("loaded", events.get(0));
    }

    @Test
    public void fullScreenVideoPlays() {
        loadAndShow("full_video", null);
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward finish", "closed"), events);
    }

    @Test
    public void feedAdDrawnInItsStyleIsShownOnceOnScreen() {
        loadAndShow("feed_style_28", withContainer);
        assertEquals(asList("loaded", "shown"), events);
    }

    @Test
    public void feedAdWhoseStyleMakesNoViewIsNotShown() {
        loadAndShow("feed", withContainer);
        assertEquals(asList("loaded", "show failed"), events);
    }

    @Test
    public void splashLoadsAndShows() {
        loadAndShow("splash", withContainer);
        assertEquals(asList("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void aChannelLoadsNoMoreAdsAtOnceThanItsLimitAcrossPositions() {
        List<String> second = new ArrayList<>();
        new SceneAdLoader(activity, new SceneAdRequest("full_video"), null, new RecordingAdListener(events)).load();
        new SceneAdLoader(activity, new SceneAdRequest("feed"), null, new RecordingAdListener(second)).load();
        idleUntil(() -> !events.isEmpty() && !second.isEmpty());
        assertEquals(asList("loaded"), events);
        assertEquals(asList("failed"), second);
    }

    @Test
    public void aLoadReleasedBeforeItsAnswerFreesItsChannel() {
        SceneAdLoader released = new SceneAdLoader(activity, new SceneAdRequest("full_video"), null, new RecordingAdListener(events));
        ShadowLooper.idleMainLooper();
        released.load();
        ShadowLooper.runMainLooperOneTask();
        released.release();
        load("feed", null, new RecordingAdListener(events));
        assertEquals(asList("loaded"), events);
    }

    @Test
    public void expressBannerAndInterstitialShow() {
        loadAndShow("express_feed", withContainer);
        loadAndShow("banner", withContainer);
        assertEquals(2, withContainer.getAdContainer().getChildCount());
        loadAndShow("interstitial", null);
        assertEquals(asList("loaded", "shown", "clicked", "loaded", "shown", "clicked", "loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void unknownPositionFails() {
        SceneAdLoader loader = loadAndShow("no_such_position", null);
        assertEquals(asList("failed"), events);
        assertTrue(loader.getAdInfo() == null);
    }
}
