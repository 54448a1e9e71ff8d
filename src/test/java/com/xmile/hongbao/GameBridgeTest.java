/*
 * Tests the native side of the game handshake from a fresh app start. It covers the readyback
 * script with client info, status and event reports filtered by config, real-name login, the
 * nature-channel pass check, pause and resume forwarding, the leave notification, the update page
 * and the activation report. start() builds the activity, waits until the OAID is set and saved,
 * optionally stores a config, then runs four seconds of looper time. Static state in OaidManager,
 * JsBridge, AppConfigDef and the force-login flag outlives each test and is reset by reflection or
 * in finally blocks.
 */
package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import com.telmeno.core.OaidManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.data.VersionConfig;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.view.PassCheckActivity;
import com.xmile.hongbao.view.UpdateActivity;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.ConfigJsonStore;
import unnamed.JsBridge;
import unnamed.UpdateManager;

/** The game's native side from the app's start: the handshake with the engine, its reports, update, notification. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * Prefix of the handshake answer. The client info JSON follows it, up to a closing "')".
     */
    private static final String READYBACK = "xm_jsbridge_clientreadyback('";
    private static LocalServer server;

    @BeforeClass
    public static void startServerStandIn() throws Exception {
        server = LocalServer.start();
        // The OAID manager outlives each app: after a fetch of an earlier app that timed out, it fetches none.
        Field instance = OaidManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field lastRequest = OaidManager.class.getDeclaredField("lastRequestTime");
        lastRequest.setAccessible(true);
        // With the instance null and lastRequestTime at -1, the first app of this class builds a
        // new manager that has no earlier fetch time.
        lastRequest.set(null, -1L);
    }

    @Before
    public void newBridge() throws Exception {
        Field instance = JsBridge.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static bridge so each test's activity gets a new one.
        instance.set(null, null);
    }

    private static ActivityController<AppActivity> start(String config) throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The app's OAID arrives on a thread of its own, after the launcher's start, and is kept under the config's
        // prefs name and key (blank strings here) right after it is handed on: the config goes in once it is in.
        waitUntil(() -> AdCoreContext.getParams().getOaid() != null);
        // Read only after the wait saw a non-null OAID, so the equals below is not called on null.
        String oaid = AdCoreContext.getParams().getOaid();
        Field prefsField = OaidManager.class.getDeclaredField("prefs");
        prefsField.setAccessible(true);
        // Reads the private prefs of the manager the app already built.
        SharePrefenceUtils prefs = (SharePrefenceUtils) prefsField.get(OaidManager.getInstance(null));
        waitUntil(() -> oaid.equals(prefs.getString("")));
        if (config != null) {
            // Saved only after the OAID is stored and before the looper runs the handshake, so the
            // handshake sees this config.
            new ConfigJsonStore().save(new JSONObject(config));
        }
        // Four seconds of looper time for the handshake, its reports and any timed startup work.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return controller;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms looper time plus a 20 ms real sleep, about 4 s in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static List<String> scripts() {
        return AppActivity.instance.engine.getScripts();
    }

    /**
     * Returns the first logged report whose marker names the event between "->" and ":", or null
     * if there is none.
     */
    private static String reportOf(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XmLogger")) {
            if (item.msg.contains("reportByShenCe->" + event + ":")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void handshakeHandsTheClientInfoToTheEngineWithTheFilteredReports() throws Exception {
        start("{\"DaDian_Point\":[{\"eventName\":\"game_info\",\"eventProp\":[\"native\"]}]}");
        // If there is no readyback, the assert below fails with the script list as its message.
        String readyback = scripts().stream().filter(s -> s.startsWith(READYBACK)).findFirst().orElse(null);
        assertNotNull(scripts().toString(), readyback);
        // Cuts the prefix and the trailing "')" to leave the client info JSON.
        JSONObject info = new JSONObject(readyback.substring(READYBACK.length(), readyback.length() - 2));
        assertEquals("com.ans.dtgk", info.getString("packageName"));
        assertFalse(info.getString("userId").isEmpty());
        assertEquals(AdCoreContext.getParams().getOaid(), info.getString("oaid"));
        // Each of these codes must appear as an activity_ststus value in some logged report.
        for (String status : new String[] {"900", "901", "902", "903", "904", "1004"}) {
            assertTrue(status, ShadowLog.getLogsForTag("XmLogger").stream()
                    .anyMatch(item -> item.msg.contains("\"activity_ststus\":\"" + status + "\"")));
        }
        String gameInfo = reportOf("game_info");
        // The config lists native for game_info, and the report must keep game_version while
        // leaving out native.
        assertTrue(gameInfo, gameInfo.contains("game_version") && !gameInfo.contains("native"));
    }

    @Test
    public void realNameConfigForTheVersionAndChannelForcesTheLogin() throws Exception {
        // Matches the channel in the config entry, along with version 1.0.
        AdCoreContext.getParams().setChannel("1001");
        try {
            start("{\"Real_Name\":[{\"version\":\"1.0\",\"onoff\":1,\"channel\":\"1001\"}]}");
            assertTrue(ZenvaRioAPI.getInstance().isForceLogin());
            assertNotNull(reportOf("real_name"));
        } finally {
            // Force-login is shared static state, so it is turned off even when the asserts fail.
            ZenvaRioAPI.getInstance().setForceLogin(false);
        }
    }

    @Test
    public void realNameEntryWithoutVersionOrChannelStillHandsTheReadyback() throws Exception {
        start("{\"Real_Name\":[{\"onoff\":1}]}");
        assertTrue(scripts().stream().anyMatch(s -> s.startsWith(READYBACK)));
    }

    @Test
    public void realNameThatIsNoListStillHandsTheReadyback() throws Exception {
        // Real_Name holds a string that is not a JSON list, and the handshake must still answer.
        start("{\"Real_Name\":\"[{\"}");
        assertTrue(scripts().stream().anyMatch(s -> s.startsWith(READYBACK)));
    }

    @Test
    public void natureChannelHandsTheReadybackThroughPassCheck() throws Exception {
        // naturedebug 2 turns on the nature-channel path for this start. Both flags are restored
        // in finally so later tests run without it.
        AppConfigDef.naturedebug = 2;
        AppActivity activity;
        try {
            activity = start(null).get();
        } finally {
            AppConfigDef.naturedebug = 0;
            AppGlobalData.isNatureChannel = false;
        }
        // No readyback yet, because the handshake waits for the pass check.
        assertFalse(scripts().stream().anyMatch(s -> s.startsWith(READYBACK)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassCheckActivity.class.getName(), intent.getComponent().getClassName());
        // the timer starts it again until it stands: a pending screen is reused, not stacked
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Creating the pass-check activity from the recorded intent is enough to make a readyback
        // the last script.
        Robolectric.buildActivity(PassCheckActivity.class, intent).create();
        ShadowLooper.idleMainLooper();
        assertTrue(scripts().get(scripts().size() - 1).startsWith(READYBACK));
    }

    @Test
    public void leavingAndComingBackPausesAndResumesTheGame() throws Exception {
        ActivityController<AppActivity> controller = start(null);
        controller.pause();
        ShadowLooper.idleMainLooper();
        controller.resume();
        ShadowLooper.idleMainLooper();
        List<String> scripts = scripts();
        // Pause and resume each reach the game as the last two scripts, in that order.
        assertEquals("xm_jsbridge_onpause()", scripts.get(scripts.size() - 2));
        assertEquals("xm_jsbridge_onresume()", scripts.get(scripts.size() - 1));
    }

    @Test
    public void leavingTheGameAfterTheHandshakePostsTheNotification() throws Exception {
        AppConfigDef.gameId = ""; // a build without a game id
        start(null).pause();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // After the handshake, pausing must post notification 666 with a content view.
        assertNotNull(shadowOf(manager).getNotification(666).contentView);
    }

    @Test
    public void updateCheckOpensTheUpdatePageForANewerVersion() throws Exception {
        server.putGameVersion("{\"update\":{\"gameid\":\"10001\",\"versionCode\":2,\"packageName\":\"com.ans.dtgk\"}}");
        // The served version is versionCode 2 for the installed package, and forceConfigUrl points
        // the update check at it.
        AppConfigDef.forceConfigUrl = server.baseUrl() + "game/version.json";
        Intent intent = null;
        try {
            AppActivity activity = start(null).get();
            // Polls up to 50 × 100 ms, about 5 s, draining the looper, until an activity start is
            // recorded.
            for (int i = 0; i < 50 && intent == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            // Restores the installed version so later tests see no update.
            server.putGameVersion(LocalServer.INSTALLED_GAME_VERSION);
        }
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        VersionConfig config = (VersionConfig) intent.getSerializableExtra(UpdateManager.VERSION_CONFIG_KEY);
        assertEquals(2, config.getVersionCode());
    }

    @Test
    public void handshakeSendsTheActivationReportToTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sets a fixed signature on the package before start, so the report's name asserted below
        // comes from this known input.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {0x30, (byte) 0x82})};
        start(null);
        waitUntil(() -> activationReport() != null);
        JSONObject report = new JSONObject(activationReport().text);
        assertEquals("2FAEAD694B5EFF65585076A0A925F97F", report.getString("name"));
        assertEquals(10001, report.getInt("priority"));
        assertEquals(1, report.getInt("maxCount"));
    }

    private static LocalServer.Received activationReport() {
        // The first request to the activation path whose text contains the name's prefix. It is
        // null until that request arrives, which the waitUntil above polls for.
        return server.received().stream().filter(request -> request.path.equals("/callshow-account/openapi/adb/active")
                && request.text.contains("2FAEAD69")).findFirst().orElse(null);
    }
}
