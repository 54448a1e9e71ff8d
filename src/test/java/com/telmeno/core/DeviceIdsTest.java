package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** From the app's start: each device id reaches the SDK context, the service the request header reads, and the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), running main-looper tasks between sleeps.
     * It fails if the condition is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    static LocalServer.Received received(Predicate<LocalServer.Received> match) throws InterruptedException {
        await(() -> server.received().stream().anyMatch(match));
        // Returns the first matching request once any has arrived.
        return server.received().stream().filter(match).findFirst().get();
    }

    @Test
    public void eachIdReachesTheContextTheHeaderServiceAndTheServer() throws Exception {
        AdConfig params = AdCoreContext.getParams();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // The CDID is set asynchronously after startup, so the test waits before comparing.
        await(() -> !TextUtils.isEmpty(params.getCdid()));
        assertEquals(params.getCdid(), service.getCdId());

        // the OAID (through the Shuzilm SDK, an app key being set): context, header service, activation report (state 3)
        // the JVM outlives each test's app: an earlier app's request, left unanswered, holds this start's fetch back
        OaidManager.lastRequestTime = -1;
        OaidManager.getInstance(RuntimeEnvironment.getApplication()).fetchOaid(RuntimeEnvironment.getApplication(), null);
        await(() -> !TextUtils.isEmpty(params.getOaid()));
        assertEquals(params.getOaid(), service.getOaId());
        // Matching on both the id and the state keeps an unrelated secure post from satisfying the
        // check.
        received(r -> r.kind == LocalServer.Kind.SECURE && r.text.contains(params.getOaid()) && r.text.contains("\"state\":3"));

        // the fingerprint: the SDK's answer is posted to the server and handed to whoever asks
        AtomicReference<String> fingerprint = new AtomicReference<>();
        DeviceIdProvider.getDeviceId(fingerprint::set);
        await(() -> fingerprint.get() != null);
        assertFalse(fingerprint.get().isEmpty());
        // The posted body must carry the cached SDK id, tying the server request to what the
        // callback received.
        received(r -> r.kind == LocalServer.Kind.SECURE && r.text.contains(DeviceIdProvider.sdkDeviceIdCache.first));

        // no login yet: the CDID waits, and goes to the user's account once flushed after login
        DeviceIdManager.getInstance().flushPendingCdid();
        // Any request whose path mentions cdid and whose text carries the id counts.
        received(r -> r.path.contains("cdid") && r.text.contains(params.getCdid()));
    }

}
