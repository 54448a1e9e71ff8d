/*
 * Boots the app under Robolectric with the local server running. It checks that the Application is
 * HongbaoApplication, and that the launcher activity and the app context are the objects published
 * in the static fields other code reads. Ten seconds of main-looper time run queued startup work
 * before those statics are compared.
 */
package com.xmile.hongbao;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.BaseApplicationProxy;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the Application, then the launcher activity, then the main looper for a while. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServerStandIn() {
        LocalServer.start();
    }

    @Test
    public void startsTheApplicationAndTheLauncher() {
        // Sends Robolectric's log to stdout so startup logging appears in the test output.
        ShadowLog.stream = System.out;
        assertTrue(RuntimeEnvironment.getApplication() instanceof HongbaoApplication);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Lets delayed startup tasks run before the static fields are checked.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertSame(activity, AppActivity.instance);
        assertSame(activity, AppActivity.activity);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplicationProxy.getContext());
    }
}
