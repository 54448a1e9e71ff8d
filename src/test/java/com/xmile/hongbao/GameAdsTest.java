/*
 * Exercises the game-facing ad calls end to end. Each test starts a fresh AppActivity, calls
 * native methods through its ScriptEngine as the game would, and reads back the scripts the app
 * evaluated in answer, plus logged show reports, toasts and views. The JsBridge singleton is
 * cleared before each start so the bridge does not carry over from the previous test. waitFor and
 * waitUntil mix main-looper time with real sleeps because answers can come from background
 * threads.
 */
package com.xmile.hongbao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.xmile.hongbao.view.BannerContainerManager;

import engine.ScriptEngine;
import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import unnamed.DeepLinkRouter;
import unnamed.JsBridge;
import unnamed.RewardRule;

/** The game's ad calls from the app's start: each manager drives SceneAdLoader (CSJ stand-in) and answers the game. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    /**
     * Script engine of the activity started for the current test. Its getScripts list records
     * every script the app evaluated, in order.
     */
    private ScriptEngine engine;

    @BeforeClass
    public static void startServerStandIn() {
        LocalServer.start();
    }

    @Before
    public void startApp() throws Exception {
        Field instance = JsBridge.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static JsBridge instance by reflection so this test's activity gets a bridge
        // of its own.
        instance.set(null, null);
        Robolectric.buildActivity(AppActivity.class).setup();
        // Drains startup tasks so the activity's engine is in place before it is read.
        ShadowLooper.idleMainLooper();
        engine = AppActivity.instance.engine;
    }

    private void waitFor(String script) throws InterruptedException {
        waitUntil(() -> engine.getScripts().contains(script));
        // Puts the whole script list in the failure message when the wait ran out.
        assertTrue(script + " in " + engine.getScripts(), engine.getScripts().contains(script));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms looper time plus a 20 ms real sleep, about 4 s of wall time,
        // stopping as soon as the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The plain answers (no JSON) to the game under this callback name, in order. */
    private List<String> answers(String callback) {
        // Keeps only calls of the form name('arg') without JSON, and strips the name plus "('" in
        // front and "')" behind. For example,
        // xm_jsbridge_showrewardvideoback_reward_video('close') yields close.
        return engine.getScripts().stream().filter(s -> s.startsWith(callback + "('") && !s.contains("{"))
                .map(s -> s.substring(callback.length() + 2, s.length() - 2)).collect(Collectors.toList());
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the runtime class itself, so inherited fields are not
        // found.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static List<String> adShowReports() {
        // Each reported show is a logger line carrying this marker, so the list's size is the
        // number of shows reported.
        return ShadowLog.getLogsForTag("XmLogger").stream().map(item -> item.msg)
                .filter(msg -> msg.contains("reportByShenCe->:")).collect(Collectors.toList());
    }

    @Test
    public void rewardedVideoPlaysWithTheGamesCallbacksAndMarksOnlyTheFirstShowOfANewPlayer() throws Exception {
        engine.callNative("xm_jsbridge_loadRewardVideo", "reward_video");
        // Each play waits for a ready ad, clears the script list so the play's answers stand
        // alone, then shows and waits for close.
        for (int play = 1; play <= 2; play++) {
            waitFor("xm_jsbridge_loadrewardvideoback_reward_video('success')");
            engine.getScripts().clear();
            engine.callNative("xm_jsbridge_showRewardVideo", "reward_video", false, 0.0, 0, "custom", "video ");
            waitFor("xm_jsbridge_showrewardvideoback_reward_video('close')");
        }
        // The list was cleared before the second play, so these answers belong to that play only.
        assertEquals(asList("start", "click", "end", "reward", "close"),
                answers("xm_jsbridge_showrewardvideoback_reward_video"));
        waitFor("xm_jsbridge_loadrewardvideoback_reward_video('success')");
        JSONObject info = new JSONArray((String) engine.callNative("xm_jsbridge_getRewardVideoInfo")).getJSONObject(0);
        assertEquals("csj_reward_video", info.getString("adCodeId"));
        // The toast text is the last show argument followed by the one before it: "video " plus
        // "custom" gives "video custom".
        assertTrue(ShadowToast.showedToast("video custom"));
        List<String> reports = adShowReports();
        // Two plays give two reports, and only the first carries is_first_show true.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("\"is_first_show\":true"));
        assertTrue(reports.get(1), reports.get(1).contains("\"is_first_show\":false"));
    }

    @Test
    public void rewardedVideoBelowTheMinimumEcpmIsReloadedBeforeItPlays() throws Exception {
        // Shown with no prior load. 200.0 lies above the 120 eCPM this position reaches in
        // SceneAdLoaderTest, so the first ad must be loaded again before it plays.
        engine.callNative("xm_jsbridge_showRewardVideo", "reward_video", true, 200.0, 1, "", "");
        waitFor("xm_jsbridge_showrewardvideoback_reward_video('close')");
        List<String> scripts = engine.getScripts();
        // Only answers before the first start are counted. Two successes mean the first load plus
        // one reload.
        List<String> beforePlay = scripts.subList(0, scripts.indexOf("xm_jsbridge_showrewardvideoback_reward_video('start')"));
        assertEquals(2, beforePlay.stream().filter("xm_jsbridge_loadrewardvideoback_reward_video('success')"::equals).count());
    }

    @Test
    public void rewardedVideoStillLoadingAfterSixtySecondsIsLoadedAgain() throws Exception {
        engine.callNative("xm_jsbridge_loadRewardVideo", "reward_video");
        // the load started 61 s ago (the code reads the real clock)
        RewardRule rule = AppActivity.instance.rewardRule;
        // Reaches the position's controller through the private adCache map of RewardRule.
        Object controller = ((Map<?, ?>) field(rule, "adCache").get(rule)).get("reward_video");
        // Backdates loadStartTime to 61 000 ms before now, past the 60 s limit, without waiting in
        // real time.
        field(controller, "loadStartTime").set(controller, System.currentTimeMillis() - 61_000);
        engine.callNative("xm_jsbridge_showRewardVideo", "reward_video", false, 0.0, 0, "", "");
        ShadowLooper.idleMainLooper();
        // Two starts in a row: the original load and the new one the stale show triggered.
        assertEquals(asList("start", "start"), answers("xm_jsbridge_loadrewardvideoback_reward_video").subList(0, 2));
    }

    @Test
    public void bannerShowsInTheContainerAndIsRefreshedAfterItsInterval() throws Exception {
        engine.callNative("xm_jsbridge_loadBanner", "banner");
        waitFor("xm_jsbridge_loadbannerback_banner('success')");
        engine.callNative("xm_jsbridge_showBanner", "banner");
        waitFor("xm_jsbridge_showbannerback_banner('start')");
        ShadowLooper.idleMainLooper();
        ViewGroup container = BannerContainerManager.getInstance().getContainer();
        assertEquals(1, container.getChildCount());
        // Baseline count of show reports before the second show within the interval.
        int shown = adShowReports().size();
        engine.callNative("xm_jsbridge_showBanner", "banner");
        ShadowLooper.idleMainLooper();
        assertEquals("a show within the interval shows the same ad", shown, adShowReports().size());
        // 52 s (4 × 13) of looper time, then waitUntil allows the refresh load to finish off the
        // looper.
        ShadowLooper.idleMainLooper(4 * 13, TimeUnit.SECONDS);
        waitUntil(() -> adShowReports().size() > shown);
        assertTrue(adShowReports().size() > shown);
        engine.callNative("xm_jsbridge_destroyBanner", "");
        // Destroy hides the container at once, with no looper run needed.
        assertEquals(ViewGroup.GONE, container.getVisibility());
    }

    @Test
    public void interstitialLoadsWhenShownAndAnswersAFailedLoadWithItsOwnCallback() throws Exception {
        // Shown with no load first: the load callback answers success alone, with no start.
        engine.callNative("xm_jsbridge_showInterstitial", "interstitial");
        waitFor("xm_jsbridge_showinterstitialback_interstitial('click')");
        assertEquals(asList("success"), answers("xm_jsbridge_loadinterstitialback_interstitial"));
        // The first show report carries number_of_time_nc of 1.
        assertTrue(adShowReports().get(0).contains("\"number_of_time_nc\":1"));
        engine.callNative("xm_jsbridge_loadInterstitial", "no_such_position");
        // An unknown position's failed load is answered on that position's own load callback.
        waitFor("xm_jsbridge_loadinterstitialback_no_such_position('fail')");
    }

    @Test
    public void interstitialLoadedAndShownInOneTurnIsLoadedOnce() throws Exception {
        engine.callNative("xm_jsbridge_loadInterstitial", "interstitial");
        engine.callNative("xm_jsbridge_showInterstitial", "interstitial");
        waitFor("xm_jsbridge_showinterstitialback_interstitial('click')");
        // Load and show in the same turn give one start and one success, so only one load was
        // made.
        assertEquals(asList("start", "success"), answers("xm_jsbridge_loadinterstitialback_interstitial"));
    }

    @Test
    public void expressAdShowsAtTheGivenSize() throws Exception {
        engine.callNative("xm_jsbridge_loadExpress", "express_feed");
        waitFor("xm_jsbridge_loadexpressback_express_feed('success')");
        // The container height checked below equals the last argument, 300.
        engine.callNative("xm_jsbridge_showExpress", "express_feed", 255, 600f, 300f);
        waitFor("xm_jsbridge_showexpressback_express_feed('start')");
        ViewGroup content = AppActivity.instance.findViewById(android.R.id.content);
        // The express container is taken to be the last child added to the content view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(300, container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());
        engine.callNative("xm_jsbridge_destroyExpress", "express_feed");
        assertEquals(ViewGroup.GONE, container.getVisibility());
    }

    @Test
    public void routeWithNoRouterOpensThroughTheFallback() {
        // For this https route, the fallback starts a view intent, which Robolectric records
        // instead of launching.
        DeepLinkRouter.openRoute(AppActivity.instance, "https://example.com/privacy");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), intent.getData());
    }
}
