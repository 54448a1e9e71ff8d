/*
 * Shared setup for ad-loading tests: LocalServer is started once per class, AppActivity is
 * launched before each test with a 600×300 FrameLayout added to its content, and an
 * AdRequestCallback carries that container. Subclasses record listener events into events and call
 * load, which returns once at least one new event arrives or the wait runs out.
 */
package com.telmeno.core.ext;

import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** The app started on its launcher with an ad container on screen, and a load through SceneAdLoader that waits for its answer. */
public abstract class AdLoadTestBase {

    protected final List<String> events = new ArrayList<>();
    protected AppActivity activity;
    protected AdRequestCallback withContainer;

    @BeforeClass
    public static void startServerStandIn() {
        // The returned server is not kept here; subclasses call start again when they need it.
        LocalServer.start();
    }

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(600, 300));
        withContainer = new AdRequestCallback();
        withContainer.setAdContainer(container);
    }

    protected void idleUntil(BooleanSupplier done) {
        // At most 200 rounds of 20 ms looper time plus 20 ms real sleep, so work on other threads
        // can post back; on timeout it returns quietly and the caller's assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Loads the position's ad and waits until the listener hears an answer. */
    protected SceneAdLoader load(String position, AdRequestCallback callback, AdEventListener listener) {
        SceneAdLoader loader = new SceneAdLoader(activity, new SceneAdRequest(position), callback, listener);
        // Counting from the current size lets several loads in one test each wait for their own
        // first event.
        int before = events.size();
        loader.load();
        idleUntil(() -> events.size() > before);
        return loader;
    }
}
