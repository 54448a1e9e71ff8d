/*
 * Drives scene ad loading end to end under Robolectric with LocalServer running. loadAndShow
 * starts AppActivity, loads an ad for a named position into a fresh container, waits for the
 * listener's first event, shows the ad, and returns the single view placed in the container. Each
 * test then inspects the bound views, clicks them, or waits for images fetched from the server.
 * Tests also check the event names that RecordingAdListener wrote into events, in order. The
 * style-29 test builds its view directly instead of going through the loader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.RecordingAdListener;
import com.telmeno.core.ext.SceneAdLoader;
import com.xmile.hongbao.AppActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/** A native ad (KS; CSJ for style 28 and the image) shown in the style its position configures, through SceneAdLoader after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdStylesTest {

    /**
     * Started once for the whole class, before any activity is built; the ad images the tests wait
     * for are fetched from it.
     */
    @BeforeClass
    public static void startServerStandIn() {
        LocalServer.start();
    }

    /**
     * Event names in the order the listener received them. The image test clears the list between
     * its two positions, since fields persist within one test method.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    /**
     * Every call builds a new activity and container and replaces the fields, so a test that calls
     * it twice inspects the latest ad.
     */
    private View loadAndShow(String position) {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdRequestCallback callback = new AdRequestCallback();
        callback.setAdContainer(container);
        SceneAdLoader loader = new SceneAdLoader(activity, new SceneAdRequest(position), callback,
                new RecordingAdListener(events));
        loader.load();
        // Runs at most 100 rounds. Each round runs the main looper's tasks due within 5 seconds,
        // then sleeps 50 ms, until the first event arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            LockSupport.parkNanos(50_000_000L);
        }
        loader.show(activity);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Showing must add exactly one view, the ad, to the container.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void nativeAdIsBoundInItsStyleAndItsViewsAreRegistered() {
        View ad = loadAndShow("ks_feed_style_1");
        // The title and subtitle come from the loaded ad's data, which carries 9003 for this
        // position.
        assertEquals("9003", ((TextView) ad.findViewById(R.id.sceneadsdk_default_ad_title)).getText().toString());
        assertEquals("ad 9003", ((TextView) ad.findViewById(R.id.ad_subtitle)).getText().toString());
        // The click must reach the listener right after the load and show events, with nothing
        // else in between.
        ad.findViewById(R.id.default_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events);
    }

    @Test
    public void adImageAndIconAreFetchedFromTheServerAndDrawn() {
        for (String position : Arrays.asList("ks_feed_style_1", "feed_style_1")) {
            events.clear();
            View ad = loadAndShow(position);
            ImageView icon = ad.findViewById(R.id.ad_icon);
            ViewGroup banner = ad.findViewById(R.id.advanced_view_container);
            // Images arrive asynchronously, so this waits, for at most 100 rounds, until both the
            // icon and the first image in the banner container have a drawable.
            for (int i = 0; i < 100 && (icon.getDrawable() == null || banner.getChildCount() == 0
                    || ((ImageView) banner.getChildAt(0)).getDrawable() == null); i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                LockSupport.parkNanos(50_000_000L);
            }
            // the server's image is 32 pixels wide
            assertEquals(position, 32, icon.getDrawable().getIntrinsicWidth());
            assertEquals(position, 32, ((ImageView) banner.getChildAt(0)).getDrawable().getIntrinsicWidth());
        }
    }

    @Test
    public void closeButtonRemovesTheAdAndTellsTheListener() {
        View ad = loadAndShow("ks_feed_style_1");
        assertEquals(View.VISIBLE, ad.findViewById(R.id.close_btn).getVisibility());
        // Clicking close must remove the ad view from the container and end the events with
        // "closed".
        ad.findViewById(R.id.close_btn).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void multiImageStyleHidesTheImageViewsBeyondTheAdsImages() {
        // Style 4 has three image slots. Only the first is shown here, and the others are
        // INVISIBLE, keeping their space, rather than GONE.
        ViewGroup images = loadAndShow("ks_feed_style_4").findViewById(R.id.multiple_img_container);
        assertEquals(View.VISIBLE, images.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, images.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, images.getChildAt(2).getVisibility());
    }

    @Test
    public void marqueeStyleMeasuresToItsCard() {
        View ad = loadAndShow("feed_style_28");
        // The ad view's height must equal that of the card holding the image, which is the parent
        // of fl_ad_img.
        assertEquals(((View) ad.findViewById(R.id.fl_ad_img).getParent()).getHeight(), ad.getHeight());
    }

    @Test
    public void style29ShowsTheAppInfoSetThroughAppInfoAdViewAndOpensItsLinks() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The style-29 view is built directly and filled through its AppInfoAdView setters,
        // without loading an ad.
        AppInfoAdView adView = new SsdkNativeAdStyle29View(activity, new FrameLayout(activity));
        adView.setAppVersion("2.1.0");
        adView.setDeveloperName("Developer");
        adView.setPermissionUrl("https://127.0.0.1/permissions");
        // The same object is also an AdView, which supplies the root view to search.
        View root = ((AdView) adView).getRootView();
        assertEquals("2.1.0", ((TextView) root.findViewById(R.id.sceneadsdk_app_version_name)).getText().toString());
        assertEquals("Developer",
                ((TextView) root.findViewById(R.id.sceneadsdk_default_ad_app_author_name)).getText().toString());
        // Clicking permissions must start an activity whose data is the URL that was set;
        // Robolectric's shadow records started intents.
        root.findViewById(R.id.sceneadsdk_default_ad_app_permissions).performClick();
        assertEquals("https://127.0.0.1/permissions", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
