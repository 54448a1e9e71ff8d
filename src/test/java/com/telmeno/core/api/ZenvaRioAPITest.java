/*
 * Runs the anti-addiction login, registration, tourist and play-limit flows through their dialogs
 * in a Robolectric app, clicking and typing into the latest shown dialog and reading toasts. Each
 * test starts a fresh activity at local noon and resets the process lifecycle and the API
 * singleton's dialog helper; afterwards it restores the time zone and pauses the countdown. The
 * listener records each login as adult or minor, along with clicks on the two agreement links, so
 * the event lists capture the order of results.
 */
package com.telmeno.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.xmile.hongbao.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.zenvario.util.ZenvaRioPrefs;

/** The anti-addiction flows from the app's start: each dialog, a mistake in each, then the result. */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioAPITest {
    /**
     * Both follow the "110101" plus yyyyMMdd layout used in IdCardParserTest: one born 1990-03-07,
     * the other 2015-01-01.
     */
    private static final String ADULT_ID = "110101199003071233";
    private static final String MINOR_ID = "110101201501014565";
    /**
     * Captured when each test instance is made, before startApp changes the default zone.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private final List<String> events = new ArrayList<>();
    private final LoginListener listener = new LoginListenerAdapter() {
        @Override
        public void onLoginResponse(GameAccountLoginResponse resp) {
            events.add(resp.getIsAdult() ? "adult" : "minor");
        }

        @Override
        public void onUserProtocolClicked() {
            events.add("protocol");
        }

        @Override
        public void onPrivacyPolicyClicked() {
            events.add("privacy");
        }
    };
    private ZenvaRioAPI api;
    private ActivityController<AppActivity> app;

    @Before
    public void startApp() throws Exception {
        // Noon keeps the 22:00 rule, checked at the end of timerShowsTheLimitDialogs, from
        // applying to the other steps.
        setLocalHour(12);
        startProcessLifecycle();
        app = Robolectric.buildActivity(AppActivity.class).setup();
        api = (ZenvaRioAPI) ZenvaRioAPI.getInstance();
        // The singleton outlives each test's app: drop the dialogs an earlier test class left open.
        java.lang.reflect.Field helper = ZenvaRioAPI.class.getDeclaredField("accountHelper");
        helper.setAccessible(true);
        helper.set(api, null);
        // The force-login and exit flags are singleton state too, reset so that one test's setting
        // doesn't reach the next.
        api.setForceLogin(false);
        api.setExitRequested(false);
    }

    /**
     * A device makes the manifest's providers (androidx.startup's, which starts the process lifecycle) as the app
     * starts; the host makes one only when it is asked for, and keeps the libraries' statics of earlier apps.
     */
    private static void startProcessLifecycle() throws Exception {
        // Clearing AppInitializer's instance lets the provider set up below run the initializers
        // again.
        java.lang.reflect.Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        Object owner = ProcessLifecycleOwner.get();
        // Zero counters with pause and stop already sent are the values a new owner starts with,
        // so the coming activity start counts as the move to the foreground.
        for (String field : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            java.lang.reflect.Field state = ProcessLifecycleOwner.class.getDeclaredField(field);
            state.setAccessible(true);
            // The cast to Object picks a Boolean or an Integer box to match each field's type.
            state.set(owner, field.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        // Must come after the resets so that the initializers run on the cleared state.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
        // Pausing the countdown keeps the singleton's timer from running into the next test.
        api.pauseCountdown();
    }

    private Dialog dialog() {
        // May be null when no dialog has been shown, as timerShowsTheLimitDialogs allows for.
        return ShadowDialog.getLatestDialog();
    }

    private void click(int id) {
        dialog().findViewById(id).performClick();
        // Idling after each click runs the posted work, such as a dialog switch or a toast, before
        // the next step.
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private String toast() {
        // Idles first so that a toast posted by the last action is shown before it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountLoginRegisterLogoutAndResume() {
        // login returns false and shows the account dialog, whose tourist button is hidden here.
        assertFalse(api.login(listener));
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_tourist_mode).getVisibility());
        // Logging in before ticking the agreement box only raises a toast.
        click(R.id.btn_login);
        assertTrue(toast().startsWith("Please read and accept"));
        Spanned tips = (Spanned) ((TextView) dialog().findViewById(R.id.tv_content)).getText();
        // Each link in the agreement text fires the listener in span order, adding protocol and
        // then privacy.
        for (ClickableSpan link : tips.getSpans(0, tips.length(), ClickableSpan.class)) {
            link.onClick(null);
        }
        click(R.id.checkbox);
        type(R.id.edt_account, "neo");
        type(R.id.edt_password, "secret");
        click(R.id.btn_login);
        // The account is not registered yet, so this login leaves the state at 0.
        assertEquals(0, api.getLoginState());

        click(R.id.btn_register);
        click(R.id.checkbox);
        type(R.id.edt_real_name, "Li Lei");
        type(R.id.edt_ID, ADULT_ID);
        type(R.id.edt_account, "neo");
        type(R.id.edt_password, "secret");
        // A confirmation that differs from the password is refused with a toast; once it matches,
        // registration logs in as adult and sets state 2.
        type(R.id.edt_password_confirm, "secrets");
        click(R.id.btn_register);
        assertEquals("Please fill in every field correctly", toast());
        type(R.id.edt_password_confirm, "secret");
        click(R.id.btn_register);
        assertEquals(2, api.getLoginState());

        // Logout asks for confirmation, and after it the state returns to 0.
        api.logout();
        click(R.id.btn_confirm);
        assertEquals(0, api.getLoginState());
        click(R.id.btn_register);
        click(R.id.checkbox);
        type(R.id.edt_real_name, "Han Meimei");
        type(R.id.edt_ID, ADULT_ID);
        type(R.id.edt_account, "neo");
        type(R.id.edt_password, "other");
        type(R.id.edt_password_confirm, "other");
        // A second registration under the same account name is refused, even with a new real name
        // and password.
        click(R.id.btn_register);
        assertEquals("The account already exists", toast());
        // Closing the register dialog returns to the login dialog.
        click(R.id.iv_close);
        click(R.id.checkbox);
        type(R.id.edt_account, "neo");
        type(R.id.edt_password, "other");
        click(R.id.btn_login);
        assertEquals("Wrong password", toast());
        type(R.id.edt_password, "secret");
        // The right password closes the dialog and logs in as adult a second time; the next login
        // call then returns true at once and reports adult a third time.
        click(R.id.btn_login);
        assertFalse(dialog().isShowing());
        assertTrue(api.login(listener));
        assertEquals(List.of("protocol", "privacy", "adult", "adult", "adult"), events);
    }

    @Test
    public void forcedRealNameLoginThenTourist() {
        // With force login on, the dialog shown takes a name and an ID card number, and the name
        // goes into the account field.
        api.setForceLogin(true);
        assertFalse(api.login(listener));
        click(R.id.checkbox);
        type(R.id.edt_account, "Li Lei");
        // This number differs from MINOR_ID only in its last, check, character, so the parser's
        // check fails.
        type(R.id.edt_card, "110101201501014566");
        click(R.id.btn_register);
        assertEquals("The check character of the ID number is wrong", toast());
        type(R.id.edt_card, MINOR_ID);
        click(R.id.btn_register);
        // The minor's ID logs in as minor and sets state 2.
        assertEquals(List.of("minor"), events);
        assertEquals(2, api.getLoginState());

        api.logout();
        click(R.id.btn_confirm);
        // After logout, closing the login dialog and pressing the tourist go-login button leads to
        // a dialog where tourist mode is visible; choosing it sets state 1.
        click(R.id.iv_close);
        click(R.id.btn_tourist_go_login);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.btn_tourist_mode).getVisibility());
        click(R.id.btn_tourist_mode);
        assertEquals(1, api.getLoginState());
    }

    private void setLocalHour(int hour) {
        // The hour of the day in UTC, taken from the epoch millis; the minutes are left as they
        // are.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // A whole-hour offset in -12..11: a wanted hour of 12 at UTC hour 3 gives floorMod(21, 24)
        // - 12 = 9, so GMT+9, and 23 at UTC hour 15 gives 8, so GMT+8.
        int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        // The "%+d" format always writes a sign, as in GMT+9 or GMT-3, which getTimeZone reads as
        // a fixed offset.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    }

    private String limitDialogText(long minutes) {
        // Advances the main looper's clock by the given minutes so the timer's posted work runs,
        // then reads the dialog it showed and dismisses it.
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        String text = ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString();
        dialog().dismiss();
        return text;
    }

    private void saveMinor(float maxHour) {
        // A minor login with a token and a daily play limit in hours, saved as the current login.
        GameAccountLoginResponse minor = new GameAccountLoginResponse();
        minor.setToken("token");
        minor.setJuvenilesPlayGameMaxHour(maxHour);
        ZenvaRioPrefs.getInstance().saveLogin(minor);
    }

    @Test
    public void timerShowsTheLimitDialogs() {
        // The tourist clock starts now, yet two hours spent stopped in the background bring no
        // dialog; it appears only at the 60th minute after the app resumes.
        ZenvaRioPrefs.getInstance().setTouristStartTimestamp(System.currentTimeMillis());
        app.pause().stop();
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        app.start().resume();
        ShadowLooper.idleMainLooper(59, TimeUnit.MINUTES);
        assertTrue(dialog() == null || !dialog().isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertNotNull(dialog().findViewById(R.id.btn_tourist_go_register));
        // From the tourist limit dialog, the register button opens the registration dialog,
        // recognised by its confirm field.
        click(R.id.btn_tourist_go_register);
        assertNotNull(dialog().findViewById(R.id.edt_password_confirm));
        dialog().dismiss();

        // Each saved limit is expected in the next limit dialog's text: 1.5 as "1.5 hours", 3 as
        // "3 hours", while 0 brings the new-rule text.
        saveMinor(1.5f);
        assertTrue(limitDialogText(30).contains("1.5 hours"));
        saveMinor(3f);
        assertTrue(limitDialogText(90).contains("3 hours"));
        saveMinor(0f);
        assertTrue(limitDialogText(1).contains("new rule"));
        // Moving the local hour to 23 is expected to bring the 22:00 curfew text instead.
        setLocalHour(23);
        assertTrue(limitDialogText(1).contains("may not play from 22:00"));
    }
}
