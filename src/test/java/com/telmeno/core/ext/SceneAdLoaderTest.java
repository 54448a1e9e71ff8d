/*
 * Drives SceneAdLoader and the game bridge's ad calls under Robolectric, and checks which
 * callbacks each ad kind fires through the ordered event names a RecordingAdListener writes into
 * the shared events list. Loads go through the inherited load helper, and loadAndShow shows
 * whatever became ready. Each test then reads its outcome from events, the loader's ad info, the
 * local server's received requests or the ScriptEngine log lines. The bridge tests advance the
 * main looper by fixed spans of time to reach timed reloads and banner refreshes.
 */
package com.telmeno.core.ext;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.bridge.NativeBridge;
import com.xmile.hongbao.view.BannerContainerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/** From the app's start, each ad kind loads and shows through SceneAdLoader and the CSJ stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SceneAdLoaderTest extends AdLoadTestBase {

    /**
     * Shows the ad only when the load left the loader ready, then drains the main looper so the
     * show's callbacks reach events before returning. A loader that is not ready is returned
     * unshown, so callers can still read its ad info.
     */
    private SceneAdLoader loadAndShow(String position, AdRequestCallback callback) {
        SceneAdLoader loader = load(position, callback, new RecordingAdListener(events));
        if (loader.isReady()) {
            loader.show(activity);
            ShadowLooper.idleMainLooper();
            // A shown ad is used up, so the loader must not report ready again after its show.
            assertFalse(loader.isReady());
        }
        return loader;
    }

    @Test
    public void rewardedVideoHandsOnFromTheFailingSourceThenPlays() {
        // The ad info is read after the show, so it describes the source that finally played: code
        // csj_reward_video at an eCPM of exactly 120.
        SceneAdLoader loader = loadAndShow("reward_video", null);
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward", "reward finish", "closed"), events);
        assertEquals("csj_reward_video", loader.getAdInfo().getCodeId());
        assertEquals(120.0, loader.getAdInfo().getEcpm(), 0);
    }

    @Test
    public void biddingSourceAsksTheServerThenHandsOn() {
        LocalServer server = LocalServer.start();
        // Cleared before the load so that received() holds only requests made by this test.
        server.reset();
        SceneAdLoader loader = loadAndShow("bidding_reward_video", null);
        // The bid is found by the Base64 form of this literal inside a protobuf body. ISO-8859-1
        // maps each byte to one char, so the ASCII token survives decoding arbitrary binary bytes.
        String token = Base64.getEncoder().encodeToString("csj_bidding_reward_video:true:7".getBytes(StandardCharsets.UTF_8));
        boolean bidReceived = false;
        for (LocalServer.Received request : server.received()) {
            // With |=, the flag stays true once any request matches, and later non-matching
            // requests cannot clear it.
            bidReceived |= request.kind == LocalServer.Kind.PROTOBUF && new String(request.body, StandardCharsets.ISO_8859_1).contains(token);
        }
        assertTrue(bidReceived);
        // The bidding position still ends on the csj_reward_video code, and its first event is
        // loaded rather than failed.
        assertEquals("csj_reward_video", loader.getAdInfo().getCodeId());
        assertEquals("loaded", events.get(0));
    }

    @Test
    public void fullScreenVideoPlays() {
        loadAndShow("full_video", null);
        // Unlike the rewarded video, no reward event appears here, but reward finish still does.
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward finish", "closed"), events);
    }

    @Test
    public void feedAdDrawnInItsStyleIsShownOnceOnScreen() {
        // withContainer is passed where the ad draws into a view. Only loaded and shown follow,
        // with no click or close.
        loadAndShow("feed_style_28", withContainer);
        assertEquals(asList("loaded", "shown"), events);
    }

    @Test
    public void feedAdWhoseStyleMakesNoViewIsNotShown() {
        // The style produces no view, so the show ends in show failed instead of shown.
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
        // Both loads start before the looper runs, so they overlap. The channel's limit lets the
        // first through and fails the second.
        new SceneAdLoader(activity, new SceneAdRequest("full_video"), null, new RecordingAdListener(events)).load();
        new SceneAdLoader(activity, new SceneAdRequest("feed"), null, new RecordingAdListener(second)).load();
        // Waits until each listener has heard one answer, since the two loads finish in no fixed
        // order.
        idleUntil(() -> !events.isEmpty() && !second.isEmpty());
        assertEquals(asList("loaded"), events);
        assertEquals(asList("failed"), second);
    }

    @Test
    public void aLoadReleasedBeforeItsAnswerFreesItsChannel() {
        SceneAdLoader released = new SceneAdLoader(activity, new SceneAdRequest("full_video"), null, new RecordingAdListener(events));
        // Settles queued startup work first, so the single task run after load() is not startup
        // work.
        ShadowLooper.idleMainLooper();
        released.load();
        ShadowLooper.runMainLooperOneTask();
        // Releasing after one task, before the load's answer, must free the channel. Otherwise the
        // feed load below would hit the limit and record failed instead of a single loaded.
        released.release();
        load("feed", null, new RecordingAdListener(events));
        assertEquals(asList("loaded"), events);
    }

    @Test
    public void expressBannerAndInterstitialShow() {
        loadAndShow("express_feed", withContainer);
        loadAndShow("banner", withContainer);
        // express_feed and banner each add one child to the shared container. The interstitial is
        // shown with no container.
        assertEquals(2, withContainer.getAdContainer().getChildCount());
        loadAndShow("interstitial", null);
        // Three loaded/shown/clicked triples in load order, with only the interstitial adding
        // closed.
        assertEquals(asList("loaded", "shown", "clicked", "loaded", "shown", "clicked", "loaded", "shown", "clicked", "closed"), events);
    }

    /** How often the app has handed the game this script. */
    private static long answered(String script) {
        // Draining first lets pending script evaluations log before they are counted.
        ShadowLooper.idleMainLooper();
        // Matches the whole log line exactly, so the same callback with a different argument is
        // not counted.
        return ShadowLog.getLogsForTag("ScriptEngine").stream().filter(log -> log.msg.equals("eval: " + script)).count();
    }

    @Test
    public void rewardedVideoLoadIsRestartedOnlyByItsOwnLongWaitNotByAnEarlierOne() {
        // shows while loading: the 6th restarts the load, the next one waits for the restarted load
        NativeBridge.xm_jsbridge_loadRewardVideo("full_video");
        for (int show = 0; show < 7; show++) {
            NativeBridge.xm_jsbridge_showRewardVideo("full_video", false, 0.0, 0, "", "");
        }
        // One start comes from the explicit load and one from the restart at the sixth show. That
        // gives 2, and the seventh show adds none.
        assertEquals(2, answered("xm_jsbridge_loadrewardvideoback_full_video('start')"));
        // a load refused while the channel is busy, then a load within 30 s: its ready ad is kept
        new SceneAdLoader(activity, new SceneAdRequest("interstitial"), null, new RecordingAdListener(events)).load();
        // The interstitial load just above holds the channel, so this reward load is refused and
        // answered with fail.
        NativeBridge.xm_jsbridge_loadRewardVideo("reward_video");
        assertEquals(1, answered("xm_jsbridge_loadrewardvideoback_reward_video('fail')"));
        NativeBridge.xm_jsbridge_loadRewardVideo("reward_video");
        // The repeated request succeeds once the channel is free.
        idleUntil(() -> answered("xm_jsbridge_loadrewardvideoback_reward_video('success')") == 1);
        // 31 s moves past the 30 s window. The start count stays at 2, one per load call, so no
        // further load replaced the ready ad.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(2, answered("xm_jsbridge_loadrewardvideoback_reward_video('start')"));
    }

    @Test
    public void bannerDestroyedByTheGameIsNotRefreshedAndIsLoadedAnewWhenShownAgain() {
        // Taken before any show so its visibility can be checked at the end.
        ViewGroup container = BannerContainerManager.getInstance().getContainer();
        NativeBridge.xm_jsbridge_loadBanner("banner");
        idleUntil(() -> answered("xm_jsbridge_loadbannerback_banner('success')") == 1);
        NativeBridge.xm_jsbridge_showBanner("banner");
        // Success answers accumulate: 1 after the load, 2 after the first show, 3 after the show
        // that follows the destroy.
        idleUntil(() -> answered("xm_jsbridge_loadbannerback_banner('success')") == 2);
        NativeBridge.xm_jsbridge_destroyBanner("");
        // shown again at once: the destroyed ad is not put back, a new one loads and shows
        NativeBridge.xm_jsbridge_showBanner("banner");
        idleUntil(() -> answered("xm_jsbridge_loadbannerback_banner('success')") == 3);
        assertEquals(3, answered("xm_jsbridge_loadbannerback_banner('success')"));
        assertEquals(View.VISIBLE, container.getVisibility());
        // shown twice within the interval, then destroyed: no refresh brings it back
        NativeBridge.xm_jsbridge_showBanner("banner");
        NativeBridge.xm_jsbridge_destroyBanner("");
        // 30 s of looper time covers a refresh interval. The container staying GONE shows that no
        // refresh brought back the destroyed banner.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void unknownPositionFails() {
        // The load fails, so loadAndShow skips the show: only failed is recorded and there is no
        // ad info.
        SceneAdLoader loader = loadAndShow("no_such_position", null);
        assertEquals(asList("failed"), events);
        assertTrue(loader.getAdInfo() == null);
    }
}
