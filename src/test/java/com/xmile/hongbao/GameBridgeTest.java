package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.api.ZenvaRioAPI;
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

import unnamed.ConfigJsonStore;
import unnamed.JsBridge;
import unnamed.UpdateManager;

/** The game's native side from the app's start: the handshake with the engine, its reports, update, notification. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    private static final String READYBACK = "xm_jsbridge_clientreadyback('";
    private static LocalServer server;

    @BeforeClass
    public static void startServerStandIn() {
        server = LocalServer.start();
    }

    @Before
    public void newBridge() throws Exception {
        Field instance = JsBridge.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static ActivityController<AppActivity> start(String config) throws Exception {
        if (config != null) {
            new ConfigJsonStore().save(new JSONObject(config));
        }
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return controller;
    }

    private static List<String> scripts() {
        return AppActivity.instance.engine.getScripts();
    }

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
        String readyback = scripts().stream().filter(s -> s.startsWith(READYBACK)).findFirst().orElse(null);
        assertNotNull(scripts().toString(), readyback);
        JSONObject info = new JSONObject(readyback.substring(READYBACK.length(), readyback.length() - 2));
        assertEquals("com.ans.dtgk", info.getString("packageName"));
        assertFalse(info.getString("userId").isEmpty());
        for (String status : new String[] {"900", "901", "902", "903", "904", "1004"}) {
            assertTrue(status, ShadowLog.getLogsForTag("XmLogger").stream()
                    .anyMatch(item -> item.msg.contains("\"activity_ststus\":\"" + status + "\"")));
        }
        String gameInfo = reportOf("game_info");
        assertTrue(gameInfo, gameInfo.contains("game_version") && !gameInfo.contains("native"));
    }

    @Test
    public void realNameConfigForTheVersionAndChannelForcesTheLogin() throws Exception {
        AdCoreContext.getParams().setChannel("1001");
        try {
            start("{\"Real_Name\":[{\"version\":\"1.0\",\"onoff\":1,\"channel\":\"1001\"}]}");
            assertTrue(ZenvaRioAPI.getInstance().isForceLogin());
            assertNotNull(reportOf("real_name"));
        } finally {
            ZenvaRioAPI.getInstance().setForceLogin(false);
        }
    }

    @Test
    public void natureChannelHandsTheReadybackThroughPassCheck() throws Exception {
        AppConfigDef.naturedebug = 2;
        AppActivity activity;
        try {
            activity = start(null).get();
        } finally {
            AppConfigDef.naturedebug = 0;
            AppGlobalData.isNatureChannel = false;
        }
        assertFalse(scripts().stream().anyMatch(s -> s.startsWith(READYBACK)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassCheckActivity.class.getName(), intent.getComponent().getClassName());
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
        assertEquals("xm_jsbridge_onpause()", scripts.get(scripts.size() - 2));
        assertEquals("xm_jsbridge_onresume()", scripts.get(scripts.size() - 1));
    }

    @Test
    public void leavingTheGameAfterTheHandshakePostsTheNotification() throws Exception {
        start(null).pause();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(666).contentView);
    }

    @Test
    public void updateCheckOpensTheUpdatePageForANewerVersion() throws Exception {
        server.add(request -> request.path.startsWith("/game/version.json"), request -> LocalServer.Answer.text(
                "{\"update\":{\"gameid\":\"7\",\"versionCode\":2,\"packageName\":\"com.ans.dtgk\"}}"));
        AppConfigDef.forceConfigUrl = server.baseUrl() + "game/version.json";
        AppActivity activity = start(null).get();
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        VersionConfig config = (VersionConfig) intent.getSerializableExtra(UpdateManager.VERSION_CONFIG_KEY);
        assertEquals(2, config.getVersionCode());
    }
}
