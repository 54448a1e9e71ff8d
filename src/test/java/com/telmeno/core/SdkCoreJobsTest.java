/*
 * Drives the SDK core's ad-side jobs in a Robolectric app against a local server, from reports of
 * shown ads to loader groups and the reward panel. Most checks poll the server's received requests
 * through awaitReceived, which idles the main looper between polls so queued work can send.
 * Singletons outlive each test's app, so some tests reset or hold their internals by reflection
 * before acting.
 */
package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.data.AutoStrategyConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;
import com.telmeno.core.adcore.ad.loader.AdGroupBuilder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.ConditionalAdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.tencent.mmkv.MMKV;
import com.xmile.hongbao.AppActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.CsjAdLoaderFactory;
import unnamed.AdSourceIdConfigManager;
import unnamed.AdSourceConfig;

/** The SDK core's jobs around the ads, from the app's start (the Application has run). */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreJobsTest {
    /**
     * Started once per class and shared by all its tests.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    /**
     * Polls up to 300 times, about 20 ms apart plus the looper's idle time, for any received
     * request whose string form contains text; it returns false rather than failing, so a caller
     * can also assert that nothing arrived.
     */
    private static boolean awaitReceived(String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Runs posted main-thread work first, since a report may still be queued there before
            // it is sent.
            shadowOf(Looper.getMainLooper()).idle();
            for (LocalServer.Received received : server.received()) {
                if (received.toString().contains(text)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void shownAdIsReportedToTheServer() throws Exception {
        // Only the code id and ecpm matter: the ecpm of 120 is expected to arrive below as the
        // value "12.000" under code 10.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setCodeId("code-42");
        item.setEcpm(120);
        // Load and show do nothing, so only the dispatcher's reporting path runs for this loader.
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "session") {
            @Override
            protected void loadAd() {
            }

            @Override
            protected void showAd(Activity activity) {
            }
        };
        // the day's first show is reported: the store that an earlier test's show marked is a new install's again
        java.lang.reflect.Field store = EcpmCalculator.class.getDeclaredField("store");
        store.setAccessible(true);
        // The store is an MMKV whose backing SharedPreferences sits in a private field; clearing
        // it with commit is synchronous, so the report that follows already sees the empty store.
        java.lang.reflect.Field prefs = MMKV.class.getDeclaredField("preferences");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(store.get(EcpmCalculator.getInstance()))).edit().clear().commit();
        // both stores stand under one blank file id and key here (hidden strings): the ARPU accumulator's write
        // waits until the calculator has read its day mark, as the two run at once on the dispatcher's threads
        java.lang.reflect.Field loaders = AdReportDispatcher.class.getDeclaredField("reporters");
        loaders.setAccessible(true);
        java.lang.reflect.Field lock = EcpmAccumulator.class.getDeclaredField("lock");
        lock.setAccessible(true);
        // The second entry of the dispatcher's reporter list is taken as the accumulator, which
        // depends on the order the dispatcher holds them; holding its write lock here blocks that
        // reporter's write until unlock.
        java.util.concurrent.locks.Lock accumulatorWrite = ((java.util.concurrent.locks.ReadWriteLock) lock.get(
                ((List<?>) loaders.get(AdReportDispatcher.getInstance())).get(1))).writeLock();
        accumulatorWrite.lock();
        try {
            AdReportDispatcher.getInstance().reportAdShown(loader);
            assertTrue(awaitReceived("code-42"));
            assertTrue(awaitReceived("\"code\":10,\"value\":\"12.000\""));
        } finally {
            accumulatorWrite.unlock();
        }
        // the install was attributed at the app's start (its activation): on that day its ARPU and count go out too
        assertTrue(awaitReceived("\"code\":10029"));
        // The heartbeat report is expected to reach the server with code 10030.
        AdReportDispatcher.getInstance().reportHeartbeat();
        assertTrue(awaitReceived("\"code\":10030"));
    }

    @Test
    public void theInstallIsAttributedAtItsFirstActivationOnly() throws Exception {
        IUserService users = ModuleService.getService(IUserService.class);
        long attributed = users.getUserAttributionTime();
        // The attribution time was set during the app's start, so it must be positive and not in
        // the future.
        assertTrue(attributed > 0 && attributed <= System.currentTimeMillis());
        // The 5 ms pause makes a timestamp taken by the second activation differ from the first,
        // so an overwrite could not pass the equality check.
        Thread.sleep(5);
        // The result callback is ignored; only the kept attribution time is checked.
        DeviceActivator.getInstance().activate(RuntimeEnvironment.getApplication(), msg -> { });
        assertEquals(attributed, users.getUserAttributionTime());
    }

    @Test
    public void channelRulesLimitFrequencyAndDailyDuplicates() {
        // EventRouter's rules and dispatch history are static, so each check depends on every
        // submit and dispatch before it: the expected results 0, 1, 5 and 0 hold only for this
        // order.
        EventRouter.submitList(2, 60, 5, Arrays.asList("task-1"));
        EventRouter.dispatch("show", "task-2", "src");
        assertEquals(0, EventRouter.check("user", "channel", "task-1", false, false));
        EventRouter.dispatch("show", "task-1", "src");
        assertEquals(1, EventRouter.check("user", "channel", "task-3", false, false));
        EventRouter.submitList(0, 60, 5, Arrays.asList("task-1"));
        assertEquals(5, EventRouter.check("user", "channel", "task-1", false, false));
        assertEquals(0, EventRouter.check("user", "channel", "task-2", false, false));
    }

    /**
     * Registered by class rather than as an instance; accept runs each runnable at once on the
     * calling thread and lets it through.
     */
    public static class CountingFilter implements Filter<Runnable> {
        @Override
        public boolean accept(Runnable runnable) {
            runnable.run();
            return true;
        }
    }

    @Test
    public void runnablesGoThroughTheParamsFilter() {
        // A one-element array lets the lambda change the count.
        int[] runs = {0};
        AdCoreContext.getConfig().setRunnableFilterClass(CountingFilter.class);
        assertTrue(RunnableDispatcher.post(() -> runs[0]++));
        // The count is already 1 when post returns, with no looper idle, because the filter ran
        // the runnable synchronously.
        assertEquals(1, runs[0]);
    }

    @Test
    public void autoStrategyConfigIsParsedFromProtobuf() {
        // One strategy with one table holding one detail is the smallest response that reaches
        // every getter checked below.
        AdAutoStrategyProto.AdAutoStrategyResponse response = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder()
                .addAutoStrategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("s1")
                        .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                                .setAbscissa(3).setBidPriceHigh(90.7).setBidPriceLow(10).addAdPlatforms("CSJ")
                                .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                                        .setEcpmGapHigh(50).setEcpmGapLow(5).setOrdinate(2).setProbability(0.25))))
                .build();
        AutoStrategyConfig config = AutoStrategyConfig.parseFromProtoBuf(response);
        AutoStrategyConfig.AutoStrategyConfigItem table = config.getAutoStrategies().get(0).getAdAutoStrategyTables().get(0);
        assertEquals("s1", config.getAutoStrategies().get(0).getAutoStrategyId());
        // The bid price set as 90.7 reads back as 90: the parsed table keeps it as a whole number
        // and drops the fraction.
        assertEquals(90, table.getBidPriceHigh());
        assertEquals(Arrays.asList("CSJ"), table.getAdPlatforms());
        // A delta of 0 demands that the probability comes through exactly.
        assertEquals(0.25, table.getAutoStrategyDetails().get(0).getProbability(), 0);
        assertTrue(config.formatIds().contains("s1"));
    }

    @Test
    public void clickedDownloadAdIsReportedOnceItsAppIsInstalled() throws Exception {
        // This activity is paused and stopped below, moving the app from the foreground to the
        // background.
        ActivityController<AppActivity> launcher = Robolectric.buildActivity(AppActivity.class).setup();
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.advertised");
        bean.setEventDataJsonObject(new JSONObject().put("mark", "install-report"));
        // The pending install is keyed by the advertised package name and carries a mark that
        // identifies its report on the server.
        InstallCheckManager.getInstance().add(PendingInstall.create(bean));
        // The sleeps let background work settle before the app leaves the foreground.
        Thread.sleep(300);
        launcher.pause().stop();
        // With the package not yet installed, nothing carrying the mark may arrive; awaitReceived
        // spends its full wait before returning false.
        assertFalse(awaitReceived("install-report"));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.advertised";
        // The shadow package manager now lists the package, and the clock moves 61 seconds before
        // the next start-and-stop cycle, after which the report is expected.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        Thread.sleep(300);
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop();
        assertTrue(awaitReceived("install-report"));
    }

    @Test
    public void conditionalGroupHoldsBackLoadsWithinItsScoreThreshold() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdSourceConfig csj = AdSourceIdConfigManager.getInstance().getConfig("bmJ6");
        List<String> results = new ArrayList<>();
        // Score-threshold mode at 100: of three loaders with ecpm 150, 80 and 80, the 150 one
        // loads, the one with an empty code id fails, and the 80 one with a real code is held back
        // and reports nothing; a null code in the listener means loaded.
        AdGroupBuilder builder = new AdGroupBuilder("group_position", "group", "label",
                new AdGroupBuilder.GroupConfig(AdGroupBuilder.GroupConfig.MODE_SCORE_THRESHOLD, 100.0, null),
                (code, loader) -> results.add(loader.getCodeId() + ":" + (code == null ? "loaded" : "failed")));
        for (String codeId : new String[]{"csj_high", "csj_low", ""}) {
            // A new item on each pass, so each factory lambda captures its own code id and ecpm.
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setCodeId(codeId);
            item.setAdType(2);
            item.setEcpm(codeId.equals("csj_high") ? 150 : 80);
            builder.addLoader(listener -> CsjAdLoaderFactory.createAdLoader(activity, csj, item, listener, null, "session"));
        }
        new ConditionalAdLoader(builder).load();
        // Idles the looper for at most 50 rounds until two results arrive; the held-back loader
        // must not add a third before the assertion.
        for (int i = 0; i < 50 && results.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("csj_high:loaded", ":failed"), results);
    }

    @Test
    public void rewardCompletePanelShowsTheModuleAndHandsOnClicks() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        RewardCompleteView panel = new RewardCompleteView(activity, decor, new RewardListener() {
            @Override public void handleJump(String protocol) { calls.add("jump " + protocol); }
            @Override public void requestClose() { calls.add("close"); }
            @Override public boolean isAutoPop() { return false; }
        });
        // The panel's root is attached to the decor so its views are in the window and take
        // clicks.
        decor.addView(panel.getRootView());
        AdModuleExcitationBean module = new AdModuleExcitationBean();
        module.setModuleName("daily");
        module.setTextLine1("You got 5 coins");
        module.setTextLine2("Come back tomorrow");
        module.setRecommendProtocol("page://shop");
        // Binding fills the coin line in white and the reward line, then clears textLine1 on the
        // module itself, as the empty string asserted below shows.
        panel.bind(module);
        TextView coin = panel.findView(R.id.my_coin);
        assertEquals("You got 5 coins", coin.getText().toString());
        assertEquals(Color.WHITE, coin.getCurrentTextColor());
        assertEquals("Come back tomorrow", ((TextView) panel.findView(R.id.today_reward)).getText().toString());
        assertEquals("", module.getTextLine1());
        // The recommend image passes its protocol to handleJump and then asks to close; the close
        // button asks again, giving two close calls.
        panel.findView(R.id.rec_img).performClick();
        panel.findView(R.id.close_btn).performClick();
        assertEquals(Arrays.asList("jump page://shop", "close", "close"), calls);
    }
}
