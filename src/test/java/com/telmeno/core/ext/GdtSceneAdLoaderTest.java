/*
 * Loads and shows each GDT ad kind through SceneAdLoader after the app's start, then compares the
 * ordered events heard by a recording listener. loadAndShow waits for the load's answer through
 * the base class, shows only when the loader is ready, and idles the main looper so the ad's
 * callbacks run before the assertions. Kinds that draw into a view use the shared withContainer
 * callback, and bidding goes through LocalServer for both the price and the win notice.
 */
package com.telmeno.core.ext;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/** From the app's start, each GDT ad kind loads and shows through SceneAdLoader and the GDT stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GdtSceneAdLoaderTest extends AdLoadTestBase {

    private SceneAdLoader loadAndShow(String position, AdRequestCallback callback) {
        // The anonymous subclass adds a "countdown" entry on onAdCountdown, so splash countdown
        // ticks appear in the event order.
        SceneAdLoader loader = load(position, callback, new RecordingAdListener(events) {
            @Override public void onAdCountdown() { events.add("countdown"); }
        });
        // A failed load leaves the loader not ready; show is then skipped and the events stay as
        // the load left them, so the equality assertions report the failure.
        if (loader.isReady()) {
            loader.show(activity);
            ShadowLooper.idleMainLooper();
        }
        return loader;
    }

    @Test
    public void rewardedVideoHandsOnFromTheRefusedSlotThenPlays() {
        SceneAdLoader loader = loadAndShow("gdt_reward_video", null);
        // The list must match exactly and in order; the code id and the eCPM of 110 identify which
        // ad the loader ended up showing.
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward", "reward finish", "closed"), events);
        assertEquals("gdt_reward_video", loader.getAdInfo().getCodeId());
        assertEquals(110.0, loader.getAdInfo().getEcpm(), 0);
    }

    @Test
    public void biddingAsksTheServerLoadsAtItsPriceAndSendsTheWinNotice() {
        LocalServer server = LocalServer.start();
        server.reset();
        SceneAdLoader loader = loadAndShow("gdt_bidding_reward_video", null);
        assertEquals("loaded", events.get(0));
        // The server's bid price for the position, divided by 100, must equal the loaded ad's eCPM
        // exactly (delta 0).
        assertEquals(LocalServer.bidPrice("gdt_bidding_reward_video") / 100.0, loader.getAdInfo().getEcpm(), 0);
        // The win notice can be sent after the show, so the test waits for a request on that path
        // before asserting it.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.path.startsWith("/ad/notice/win/gdt")));
        assertTrue(server.received().stream().anyMatch(r -> r.path.startsWith("/ad/notice/win/gdt")));
    }

    @Test
    public void expressBannerAndSplashShowInTheContainer() {
        loadAndShow("gdt_express_feed", withContainer);
        loadAndShow("gdt_banner", withContainer);
        loadAndShow("gdt_splash", withContainer);
        // Three loads share one container, yet only two children must remain, and the splash
        // sequence ends with "countdown", "clicked", "closed".
        assertEquals(2, withContainer.getAdContainer().getChildCount());
        assertEquals(asList("loaded", "shown", "clicked", "loaded", "shown", "clicked",
                "loaded", "shown", "countdown", "clicked", "closed"), events);
    }

    /** The ad's style view, which the loader put inside the GDT container in the request's container. */
    private View drawnAd() {
        // The first child of the request's container must be a GDT NativeAdContainer, and the
        // style view is its first child.
        View gdtContainer = withContainer.getAdContainer().getChildAt(0);
        assertTrue(gdtContainer instanceof NativeAdContainer);
        return ((ViewGroup) gdtContainer).getChildAt(0);
    }

    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void selfRenderAdIsDrawnInsideTheGdtContainerWhichReportsItsShowAndClick() {
        loadAndShow("gdt_native", withContainer);
        View ad = drawnAd();
        assertEquals("GDT ad gdt_native", text(ad, R.id.sceneadsdk_default_ad_title));
        // Clicking the style's button must be reported to the listener as "clicked", after
        // "shown".
        ad.findViewById(R.id.default_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded", "shown", "clicked"), events);
    }

    @Test
    public void appAdShowsItsAppInfoLines() {
        loadAndShow("gdt_native_app", withContainer);
        View ad = drawnAd();
        assertEquals("1.0", text(ad, R.id.sceneadsdk_app_version_name));
        assertEquals("developer of gdt_native_app", text(ad, R.id.sceneadsdk_default_ad_app_author_name));
        // No click is made here, so the list ends at "shown".
        assertEquals(asList("loaded", "shown"), events);
    }

    @Test
    public void interstitialsPlay() {
        loadAndShow("gdt_interstitial", null);
        loadAndShow("gdt_full_video", null);
        // Both kinds yield the same six events and append to one list, so the expected list is
        // that sequence twice.
        List<String> oneAd = asList("loaded", "shown", "clicked", "video finished", "reward finish", "closed");
        List<String> both = new ArrayList<>(oneAd);
        both.addAll(oneAd);
        assertEquals(both, events);
    }
}
