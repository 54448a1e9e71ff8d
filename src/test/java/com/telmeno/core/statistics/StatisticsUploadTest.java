/*
 * Checks that statistics recorded after the launcher starts reach the local server once the
 * activity is paused and stopped. This covers plain app events, funnel reports and events held
 * while the Android ID is disabled. One static server serves all tests, and each test resets it
 * and builds a fresh launcher, so received requests come only from that test. Uploads arrive off
 * the test thread, so awaitReceived polls the server for a marker text, giving up after about
 * three seconds.
 */
package com.telmeno.core.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.xmile.hongbao.AppActivity;

import java.util.Collections;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdStatisticsReporter;

/** Statistics from the app's start: events are batched and posted to the server stand-in when the app goes to the background. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    /**
     * Started once per class and shared by every test.
     */
    private static LocalServer server;
    private ActivityController<AppActivity> launcher;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    @Before
    public void startLauncher() {
        server.reset();
        // setup() takes the activity through create, start and resume, so the later pause().stop()
        // moves the app to the background, which is what triggers the upload.
        launcher = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void anAppEventReachesTheServer() throws Exception {
        StatisticsManager.getIns(RuntimeEnvironment.getApplication()).doStatistics("click", Collections.singletonMap("mark", "app-event"));
        launcher.pause().stop();
        assertTrue(awaitReceived("app-event"));
    }

    @Test
    public void aFunnelReportReachesTheServer() throws Exception {
        AdCoreContext.getParams().setChannel("channel-1");
        AdStatisticsReporter.sendStatistic("heartbeat", new JSONObject().put("mark", "funnel-report"));
        launcher.pause().stop();
        assertTrue(awaitReceived("funnel-report"));
    }

    @Test
    public void aDisabledAndroidIdHoldsEventsBackUntilEnabled() throws Exception {
        StatisticsManager statistics = StatisticsManager.getIns(RuntimeEnvironment.getApplication());
        statistics.disableAndroidId(true);
        statistics.doStatistics("click", Collections.singletonMap("mark", "held-event"));
        launcher.pause().stop();
        // With the ID disabled, the poll runs its full three seconds and finds nothing.
        // Re-enabling alone, with no further trip to the background, must release the held batch.
        assertFalse(awaitReceived("held-event"));
        statistics.disableAndroidId(false);
        assertTrue(awaitReceived("held-event"));
    }

    private static boolean awaitReceived(String text) throws InterruptedException {
        // 30 checks 100 ms apart, about 3 s, before returning false.
        for (int i = 0; i < 30; i++) {
            for (LocalServer.Received request : server.received()) {
                // Requests without a text body are skipped.
                if (request.text != null && request.text.contains(text)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
