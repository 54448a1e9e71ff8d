package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.xmile.hongbao.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Interstitial styles, the native splash, the blocking progress dialog and the 5 s countdown, after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialViewsTest {

    private AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void countdownTimerTicksTheSecondsLeftDownToZero() {
        List<Integer> ticks = new ArrayList<>();
        AdCountdownTimer.start(ticks::add);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(5, 4, 4, 3, 3, 2, 2, 1, 1, 0), ticks);
    }

    @Test
    public void progressDialogShowsAndBackDoesNotCancelIt() {
        AlertDialog dialog = ProgressDialogFactory.createProgressDialog(activity);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
