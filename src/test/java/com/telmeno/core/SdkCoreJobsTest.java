package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.AutoStrategyConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.Arrays;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK core's jobs around the ads, from the app's start (the Application has run). */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreJobsTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    private static boolean awaitReceived(String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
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
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setCodeId("code-42");
        item.setEcpm(120);
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "session") {
            @Override
            protected void loadAd() {
            }

            @Override
            protected void showAd(Activity activity) {
            }
        };
        AdLoadDispatcher.getInstance().loadAllWith(loader);
        assertTrue(awaitReceived("code-42"));
        assertTrue(awaitReceived("12.000"));
    }

    @Test
    public void channelRulesLimitFrequencyAndDailyDuplicates() {
        EventRouter.submitList(2, 60, 5, Arrays.asList("task-1"));
        EventRouter.dispatch("show", "task-2", "src");
        assertEquals(0, EventRouter.check("user", "channel", "task-1", false, false));
        EventRouter.dispatch("show", "task-1", "src");
        assertEquals(1, EventRouter.check("user", "channel", "task-3", false, false));
        EventRouter.submitList(0, 60, 5, Arrays.asList("task-1"));
        assertEquals(5, EventRouter.check("user", "channel", "task-1", false, false));
        assertEquals(0, EventRouter.check("user", "channel", "task-2", false, false));
    }

    public static class CountingFilter implements Filter<Runnable> {
        @Override
        public boolean accept(Runnable runnable) {
            runnable.run();
            return true;
        }
    }

    @Test
    public void runnablesGoThroughTheParamsFilter() {
        int[] runs = {0};
        AdCoreContext.getConfig().setRunnableFilterClass(CountingFilter.class);
        assertTrue(RunnableDispatcher.post(() -> runs[0]++));
        assertEquals(1, runs[0]);
    }

    @Test
    public void autoStrategyConfigIsParsedFromProtobuf() {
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
        assertEquals(90, table.getBidPriceHigh());
        assertEquals(Arrays.asList("CSJ"), table.getAdPlatforms());
        assertEquals(0.25, table.getAutoStrategyDetails().get(0).getProbability(), 0);
        assertTrue(config.formatIds().contains("s1"));
    }
}
