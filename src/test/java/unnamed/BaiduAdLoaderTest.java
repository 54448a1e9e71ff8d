/*
 * Starts the app's main activity and drives each ad position through a SceneAdLoader. Listener
 * events are recorded in order and checked against the expected sequence. The helper loads, idles
 * the main looper so queued callbacks run, shows only when the loader reports ready, and idles
 * again. Feed, splash and express tests pass a callback carrying a container attached to the
 * activity, so the ad is drawn on screen. Bidding tests then read the win notice through private
 * fields of the shown loader.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SceneAdLoader;
import com.telmeno.core.ext.RecordingAdListener;
import com.xmile.hongbao.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** From the app's start, each Baidu ad kind loads and shows through SceneAdLoader and the Baidu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderTest {

    /**
     * Every loader in a test shares this list and it is never cleared, so a test that loads
     * several positions sees all their events in one list.
     */
    private final List<String> events = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private SceneAdLoader loadAndShow(String position) {
        return loadAndShow(position, null);
    }

    /**
     * When the loader never becomes ready, show is skipped and the event list holds no "shown".
     */
    private SceneAdLoader loadAndShow(String position, AdRequestCallback callback) {
        SceneAdLoader loader = new SceneAdLoader(activity, new SceneAdRequest(position), callback, new RecordingAdListener(events));
        loader.load();
        // Runs load callbacks posted to the main thread so that isReady reflects the finished
        // load.
        ShadowLooper.idleMainLooper();
        if (loader.isReady()) {
            loader.show(activity);
            ShadowLooper.idleMainLooper();
        }
        return loader;
    }

    @Test
    public void rewardedVideoHandsOnFromTheFailingSourceThenPlaysWithReward() {
        SceneAdLoader loader = loadAndShow("baidu_reward_video");
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "reward", "reward finish", "closed"), events);
        // The code id of the loaded ad is expected to equal the position string.
        assertEquals("baidu_reward_video", loader.getAdInfo().getCodeId());
    }

    @Test
    public void fullScreenVideoPlays() {
        loadAndShow("baidu_full_video");
        assertEquals(asList("loaded", "shown", "clicked", "video finished", "closed"), events);
    }

    @Test
    public void feedAdsAreDrawnInTheirStyleAndReportShowAndClick() {
        List<String> expected = new ArrayList<>();
        for (String position : asList("baidu_feed", "baidu_feed2", "baidu_feed_loader", "baidu_feed_loader2", "baidu_feed_loader3")) {
            FrameLayout container = attachedContainer();
            // Each position gets its own container, so the title lookup finds only the view of
            // this ad.
            loadAndShow(position, callbackWith(container));
            assertEquals(position, ((TextView) container.findViewById(R.id.sceneadsdk_default_ad_title)).getText().toString());
            container.findViewById(R.id.default_btn).performClick();
            ShadowLooper.idleMainLooper();
            // Three events are appended per position, matching the shared list as it grows across
            // the loop.
            expected.addAll(asList("loaded", "shown", "clicked"));
        }
        assertEquals(expected, events);
    }

    @Test
    public void biddingFeedSendsTheWinNoticeWhenExposed() {
        SceneAdLoader loader = loadAndShow("baidu_bidding_feed", callbackWith(attachedContainer()));
        assertEquals(asList("loaded", "shown"), events);
        double ecpm = loader.getAdInfo().getEcpm();
        assertTrue(ecpm > 0);
        // The notice carries the price times 100, rounded, so an eCPM of 12.34 would give "win
        // 1234".
        assertEquals("win " + Math.round(ecpm * 100), biddingResult(loader, "nativeResponse"));
    }

    @Test
    public void expressFeedIsExposedInTheContainerAndSendsTheWinNotice() {
        FrameLayout container = attachedContainer();
        SceneAdLoader loader = loadAndShow("baidu_express_feed", callbackWith(container));
        container.getChildAt(0).performClick();
        assertEquals(asList("loaded", "shown", "clicked"), events);
        // the stand-in's price for this ad place, in fen
        assertEquals("win 6621", biddingResult(loader, "expressResponse"));
    }

    @Test
    public void splashShowsInTheContainerUntilDismissed() {
        FrameLayout container = attachedContainer();
        SceneAdLoader loader = loadAndShow("baidu_splash", callbackWith(container));
        assertEquals(asList("loaded", "shown", "clicked", "closed"), events);
        // The dismissed splash removes its view, leaving the container empty.
        assertEquals(0, container.getChildCount());
        assertEquals("win 2767", biddingResult(loader, "splashAd"));
    }

    @Test
    public void interstitialFromAFeedAdPopsUpInItsStyleCountsDownAndCloses() {
        loadAndShow("baidu_interstitial");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("baidu_interstitial", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Six seconds of looper time cover the whole countdown, which should then read "0".
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("0", ((TextView) dialog.findViewById(R.id.native_interction_countdown_text)).getText().toString());
        dialog.findViewById(R.id.naive_interction_ad_close_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // No "clicked" appears, because only the close button was pressed.
        assertEquals(asList("loaded", "shown", "closed"), events);
    }

    private FrameLayout attachedContainer() {
        FrameLayout container = new FrameLayout(activity);
        // Attaching with fixed 600x300 params puts the container in the activity's view hierarchy,
        // so ads drawn into it have a size and a window.
        activity.addContentView(container, new FrameLayout.LayoutParams(600, 300));
        return container;
    }

    private static AdRequestCallback callbackWith(FrameLayout container) {
        AdRequestCallback callback = new AdRequestCallback();
        callback.setAdContainer(container);
        return callback;
    }

    /** The bidding notice the Baidu ad behind the shown loader got. */
    private static String biddingResult(SceneAdLoader loader, String adField) {
        // Reads the private shownLoader field, then the named ad field on it. Renaming either
        // field makes this lookup fail at run time.
        Object baiduAd = ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "shownLoader"), adField);
        return ReflectionHelpers.getField(baiduAd, "biddingResult");
    }
}
