/*
 * Renders ad views from a native ad loaded through the KsAdSDK load manager and checks their
 * on-screen state against Robolectric's main looper clock. A helper loads the ad, puts a fresh
 * container on screen and clears the event list, so only events from the view under test are
 * recorded. The style test runs six holder constructors through one loop. Other tests check the
 * countdown text, the splash ring timing with paused choreographer frames, the timer's tick values
 * and a progress dialog that ignores back.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.telmeno.core.R;
import com.telmeno.core.ext.RecordingAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

/** Interstitial styles, the native splash, the blocking progress dialog and the 5 s countdown, after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialViewsTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A KS native ad from the stand-in, wrapped as KuaishouNativeAd wraps it, in a fresh container on screen. */
    private AdData<?> ksAd() {
        // The load callback fills this list once the main looper is idled. If the load fails,
        // onError adds nothing and get(0) throws.
        List<KsNativeAd> ads = new ArrayList<>();
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(7001).build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                ads.addAll(list);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        ShadowLooper.idleMainLooper();
        container = new FrameLayout(activity);
        // setContentView replaces the previous container, so each ad gets a view hierarchy of its
        // own.
        activity.setContentView(container);
        // Clears any events left by an earlier ad in the same test.
        events.clear();
        return new KsNativeAdWrapper(ads.get(0), new RecordingAdListener(events));
    }

    @Test
    public void eachInterstitialStyleShowsTheAdAndRegistersItsClickView() {
        // Each constructor reference takes the activity and the container, so one loop checks all
        // six styles the same way.
        List<BiFunction<Context, ViewGroup, BaseInteractionHolder>> styles = asList(InteractionStyle3Holder::new,
                NativeInteractionStyle4Holder::new, CountdownInteractionView::new, StyleEightNativeView::new,
                InteractionStyle9View::new, InteractionStyle10Holder::new);
        for (BiFunction<Context, ViewGroup, BaseInteractionHolder> style : styles) {
            AdData<?> ad = ksAd();
            BaseInteractionHolder holder = style.apply(activity, container);
            holder.bindAdData(ad);
            ShadowLooper.idleMainLooper();
            // Binding is expected to add the holder's root view directly to the container.
            assertSame(container, holder.getRootView().getParent());
            assertEquals(1, holder.getBannerContainer().getChildCount());
            holder.getAdView().performClick();
            ShadowLooper.idleMainLooper();
            // The class name is the failure message, telling which style broke.
            assertEquals(holder.getClass().getSimpleName(), asList("shown", "clicked"), events);
        }
    }

    @Test
    public void interstitialCountdownTicksDownToZero() {
        AdData<?> ad = ksAd();
        InteractionStyle3Holder holder = new InteractionStyle3Holder(activity, container);
        holder.bindAdData(ad);
        // The scene id 7001 comes back as the ad's title.
        assertEquals("7001", holder.getTitleView().getText().toString());
        AdCountdownTimer.start(holder::updateCountdown);
        ShadowLooper.idleMainLooper();
        // The first tick, shown after one idle, reads 5.
        assertEquals("5", holder.getCountdownText().getText().toString());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("0", holder.getCountdownText().getText().toString());
    }

    @Test
    public void style7RemovesItsCountdownOnceItRunsOut() {
        AdData<?> ad = ksAd();
        CountdownInteractionView holder = new CountdownInteractionView(activity, container);
        holder.bindAdData(ad);
        TextView countdown = holder.getCountdownView();
        holder.updateCountdown(0);
        assertTrue(countdown.getParent() != null);
        // Zero still shows the countdown; only a negative value removes it from its parent.
        holder.updateCountdown(-1);
        assertNull(countdown.getParent());
    }

    @Test
    public void nativeSplashRunsItsRingThenClosesItself() {
        AdData<?> ad = ksAd();
        // frames follow the clock, so the 3 s ring takes 3 s
        ShadowChoreographer.setPaused(true);
        AdView splash = new NativeStyleViewHolderFactory().createViewHolder(NativeStyleViewHolderFactory.STYLE_SPLASH,
                activity, container, ad);
        splash.bindAdData(ad);
        // After 1 second the other-content layout is visible, and after 3 seconds in all only
        // "shown" has been reported.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.getRootView().findViewById(R.id.sceneadsdk_splash_ad_layout_other).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(asList("shown"), events);
        // By 5 seconds the splash has reported "closed" and removed its root view.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(asList("shown", "closed"), events);
        assertNull(splash.getRootView().getParent());
    }

    @Test
    public void countdownTimerTicksTheSecondsLeftDownToZero() {
        List<Integer> ticks = new ArrayList<>();
        AdCountdownTimer.start(ticks::add);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Ten calls in six seconds: 5 and 0 once each, and 4 down to 1 twice each.
        assertEquals(asList(5, 4, 4, 3, 3, 2, 2, 1, 1, 0), ticks);
    }

    @Test
    public void progressDialogShowsAndBackDoesNotCancelIt() {
        AlertDialog dialog = ProgressDialogFactory.createProgressDialog(activity);
        dialog.show();
        // Back is ignored, so only dismiss closes the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
