/*
 * Loads and shows Kuaishou and Sigmob ads through SceneAdLoader after launching AppActivity, then
 * checks the exact ordered names of the listener methods called. The listener is a dynamic proxy
 * that records every method name, so each callback the SDK path invokes shows up. load builds a
 * fresh container and loader, keeps the loader in a static field for later show and price checks,
 * and waits for the first event. loadAndShow then shows the ad and runs five seconds of
 * main-looper time.
 */
package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;

import localserver.LocalServer;
import unnamed.KsSplashAdLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Kuaishou and Sigmob ads through SceneAdLoader after the app's start: each kind loads and shows with its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouSigmobAdsTest {

    @BeforeClass
    public static void startServerStandIn() {
        LocalServer.start();
    }

    /**
     * Static and replaced by every load, so getAdInfo after loadAndShow reads the last position
     * loaded.
     */
    private static SceneAdLoader loader;

    /** An app listener that writes the name of each event it hears into the list. */
    static ExtendedAdEventListener recorder(List<String> events) {
        // Each call of any interface method, including callbacks a plain listener might leave
        // empty, adds that method's name to the list.
        return (ExtendedAdEventListener) Proxy.newProxyInstance(
                KuaishouSigmobAdsTest.class.getClassLoader(), new Class<?>[]{ExtendedAdEventListener.class},
                (proxy, method, args) -> events.add(method.getName()));
    }

    /** Loads the position's ad, shows it in a container on the launcher, and returns the app listener's events. */
    static List<String> loadAndShow(String position) {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<String> events = load(activity, position);
        loader.show(activity);
        // Five seconds of looper time lets delayed callbacks such as video finish and close fire
        // before the events are returned.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        return events;
    }

    /** Loads the position's ad for a container on the activity, and returns the app listener's events. */
    static List<String> load(Activity activity, String position) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdRequestCallback callback = new AdRequestCallback();
        callback.setAdContainer(container);
        List<String> events = new ArrayList<>();
        loader = new SceneAdLoader(activity, new SceneAdRequest(position), callback, recorder(events));
        loader.load();
        // Up to 100 rounds, each idling five seconds of looper time and parking the thread 50 ms
        // for background work, ending once any event arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }
        return events;
    }

    @Test
    public void kuaishouShowFailuresReachTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<String> events = load(activity, "ks_reward_video");
        // Showing with a null activity must be reported as onAdShowFailed after onAdLoaded.
        loader.show(null);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowFailed"), events);

        events.clear();
        // The splash loader is built directly, outside SceneAdLoader, with the recorder as its
        // listener and null or empty values for the other arguments.
        KsSplashAdLoader splash = new KsSplashAdLoader(activity, null, null, recorder(events), null, "");
        // the show listener the splash hands to the KS SDK (its first anonymous class)
        Constructor<?> sdkListener = Class.forName(KsSplashAdLoader.class.getName() + "$1")
                .getDeclaredConstructor(KsSplashAdLoader.class);
        // The listener class is not public, so its constructor must be made accessible before
        // newInstance.
        sdkListener.setAccessible(true);
        ((KsSplashScreenAd.SplashScreenAdInteractionListener) sdkListener.newInstance(splash)).onAdShowError(1, "");
        splash.show(activity);
        assertEquals(Arrays.asList("onAdShowFailed", "onAdShowFailed"), events);
    }

    @Test
    public void kuaishouRewardVideoRewardsTwice() {
        // The Kuaishou reward video reports both onStimulateSuccess and onExtraRewardVerified,
        // while the Sigmob one below reports only the first.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish", "onStimulateSuccess",
                "onExtraRewardVerified", "onRewardFinish", "onAdClosed"), loadAndShow("ks_reward_video"));
    }

    @Test
    public void sigmobRewardVideoRewards() {
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish", "onStimulateSuccess",
                "onRewardFinish", "onAdClosed"), loadAndShow("sigmob_reward_video"));
    }

    @Test
    public void otherKindsShowWithTheirCallbacks() {
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish", "onRewardFinish",
                "onAdClosed"), loadAndShow("ks_full_video"));
        // The draw video has no close event, so its list ends after onVideoFinish.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish"),
                loadAndShow("ks_draw_video"));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed"), loadAndShow("ks_splash"));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onVideoFinish", "onRewardFinish",
                "onAdClosed"), loadAndShow("sigmob_interstitial"));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onRewardFinish", "onAdClosed"),
                loadAndShow("sigmob_splash"));
    }

    @Test
    public void kuaishouBidsThroughTheServerAndLoadsAtItsPrice() {
        // Reset clears queued answers, so the bid comes from the server's own answer for the
        // position.
        LocalServer.start().reset();
        assertEquals("onAdLoaded", loadAndShow("ks_bidding_reward_video").get(0));
        // The Kuaishou price is looked up by the key "9011" rather than the position name, unlike
        // Sigmob's below; the eCPM must equal that bid divided by 100 within 0.001.
        assertEquals(LocalServer.bidPrice("9011") / 100.0, loader.getAdInfo().getEcpm(), 0.001);
    }

    @Test
    public void sigmobBidsThroughTheServerAndLoadsAtItsPrice() {
        LocalServer.start().reset();
        assertEquals("onAdLoaded", loadAndShow("sigmob_bidding_reward_video").get(0));
        assertEquals(LocalServer.bidPrice("sigmob_bidding_reward_video") / 100.0, loader.getAdInfo().getEcpm(), 0.001);
    }
}
