package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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

    private static SceneAdLoader loader;

    /** Loads the position's ad, shows it in a container on the launcher, and returns the app listener's events. */
    static List<String> loadAndShow(String position) {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdRequestCallback callback = new AdRequestCallback();
        callback.setAdContainer(container);
        List<String> events = new ArrayList<>();
        ExtendedAdEventListener listener = (ExtendedAdEventListener) Proxy.newProxyInstance(
                KuaishouSigmobAdsTest.class.getClassLoader(), new Class<?>[]{ExtendedAdEventListener.class},
                (proxy, method, args) -> events.add(method.getName()));
        loader = new SceneAdLoader(activity, new SceneAdRequest(position), callback, listener);
        loader.load();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }
        loader.show(activity);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        return events;
    }

    @Test
    public void kuaishouRewardVideoRewardsTwice() {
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
        LocalServer.start().reset();
        assertEquals("onAdLoaded", loadAndShow("ks_bidding_reward_video").get(0));
        assertEquals(LocalServer.bidPrice("9011") / 100.0, loader.getAdInfo().getEcpm(), 0.001);
    }

    @Test
    public void sigmobBidsThroughTheServerAndLoadsAtItsPrice() {
        LocalServer.start().reset();
        assertEquals("onAdLoaded", loadAndShow("sigmob_bidding_reward_video").get(0));
        assertEquals(LocalServer.bidPrice("sigmob_bidding_reward_video") / 100.0, loader.getAdInfo().getEcpm(), 0.001);
    }
}
