/*
 * Drives the account dialogs for the play-time limits and reports the outcome to one
 * LoginListener. Showing the login page stores that listener, and listener callbacks go through
 * listener(), which falls back to a fresh LoginListenerAdapter when none is stored. Each
 * successful login (account, card, registration or resumed) is saved in ZenvaRioPrefs, passed to
 * the listener, and then restarts the play timer; failures stay on the open dialog as error text.
 * Each dialog it opens goes through show(), which keeps the list that isAnyDialogShowing scans.
 */
package app.zenvario;

import com.telmeno.core.account.AccountServer;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.api.LoginListener;
import com.telmeno.core.api.LoginListenerAdapter;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.telmeno.core.login.dialogs.CardLoginDialog;
import com.telmeno.core.login.dialogs.CardLoginDialogView;
import com.telmeno.core.login.dialogs.DialogActionCallback;
import com.telmeno.core.login.dialogs.LoginDialog;
import com.telmeno.core.login.dialogs.LoginDialogView;
import com.telmeno.core.login.dialogs.LogoutDialog;
import com.telmeno.core.login.dialogs.RegisterDialog;
import com.telmeno.core.login.dialogs.TouristModeDialog;
import com.telmeno.core.login.dialogs.TouristTimeoutDialog;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import java.util.ArrayList;
import java.util.List;

import app.anti.addiction.account.AccountHelper;
import app.zenvario.timer.ZenvaRioTimerManager;
import app.zenvario.util.ZenvaRioPrefs;

/**
 * 防沉迷账号流程：登录页（账号或实名）、注册、游客、游客超时、退出登录，结果交给 {@link LoginListener}
 */
public class ZenvaRioPresenter implements AccountHelper, LoginDialog.LoginDialogCallback,
        CardLoginDialog.CardLoginDialogCallback, RegisterDialog.RegisterListener,
        TouristModeDialog.TouristModeListener, TouristTimeoutDialog.TouristTimeoutCallback,
        LogoutDialog.LogoutDialogCallback {

    /**
     * Holds the dialogs opened through show(); a dialog that has closed is dropped at the next
     * show, not at the moment it closes.
     */
    private final List<BaseAntiDialog> dialogs = new ArrayList<>();
    private final AccountServer server = AccountServer.getInstance();
    private LoginListener loginListener;

    /**
     * Lets callbacks run before showLoginPage, or after a null listener was passed, without a null
     * check.
     */
    private LoginListener listener() {
        return loginListener != null ? loginListener : new LoginListenerAdapter();
    }

    private static String deviceId() {
        return Machine.getAndroidId(AdCoreContext.getContext());
    }

    /**
     * Prunes closed dialogs before adding the new one, so the list holds only the dialogs still
     * open plus this one.
     */
    private void show(BaseAntiDialog dialog) {
        dialogs.removeIf(shown -> !shown.isShowing());
        dialogs.add(dialog);
        dialog.show();
        listener().onAccountDialogShown();
    }

    private void dismiss(DialogActionCallback dialogView) {
        dialogView.dismissDialog();
        listener().onAccountDialogDismissed();
    }

    /**
     * Saves the login before resuming the timer, because the timer reads the saved login to decide
     * whether the player is a minor.
     */
    private void onLoggedIn(GameAccountLoginResponse response) {
        ZenvaRioPrefs.getInstance().saveLogin(response);
        listener().onLoginResponse(response);
        ZenvaRioTimerManager.getInstance().resumeTimer();
    }

    @Override
    public boolean isAnyDialogShowing() {
        for (BaseAntiDialog dialog : dialogs) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loginWithAccount(LoginDialogView dialogView, String account, String password) {
        try {
            // The response comes back directly; when the call throws AccountError, the dialog is
            // not dismissed and shows the error instead.
            GameAccountLoginResponse response = server.login(account, password, deviceId());
            dismiss(dialogView);
            onLoggedIn(response);
        } catch (AccountServer.AccountError error) {
            // A wrong password gets its own message, and every other error shows the server's
            // text.
            if (error.getCode() == AccountServer.ERROR_WRONG_PASSWORD) {
                dialogView.showPasswordError();
            } else {
                dialogView.showLoginError(error.getMessage());
            }
        }
    }

    @Override
    public void showLoginPage(LoginListener listener) {
        loginListener = listener;
        // Force-login mode opens the card dialog; otherwise the account dialog opens.
        show(ZenvaRioAPI.getInstance().isForceLogin() ? CardLoginDialog.create(this) : LoginDialog.create(this));
    }

    @Override
    public void resumeLogin(LoginListener listener) {
        loginListener = listener;
        try {
            // Exchanges the saved token for a fresh login response, and success then runs the same
            // path as a new login.
            onLoggedIn(server.resume(ZenvaRioPrefs.getInstance().getLoginResponse().getToken(), deviceId()));
        } catch (AccountServer.AccountError error) {
            // Forgets the rejected login so it is not resumed again, then sends the player to the
            // login page.
            ZenvaRioPrefs.getInstance().clearLogin();
            listener().onAccountError(error.getMessage());
            showLoginPage(listener);
        }
    }

    @Override
    public void showLogoutPage() {
        show(LogoutDialog.create(this));
    }

    @Override
    public void onLoginSubmitted(LoginDialogView dialogView, String account, String password, boolean privacyPolicyChecked) {
        if (!privacyPolicyChecked) {
            dialogView.showPrivacyError();
            return;
        }
        loginWithAccount(dialogView, account, password);
    }

    @Override
    public void onCardSubmitted(CardLoginDialogView cardLoginView, String userName, String userId) {
        try {
            GameAccountLoginResponse response = server.cardLogin(userName, userId, deviceId());
            dismiss(cardLoginView);
            cardLoginView.onSubmitSuccess();
            onLoggedIn(response);
        } catch (AccountServer.AccountError error) {
            cardLoginView.showCardError(error.getMessage());
        }
    }

    @Override
    public void onRegister(CardLoginDialogView dialog, String realName, String ID, String account, String password,
                           String passwordConfirm, boolean isPrivacyChecked) {
        if (!isPrivacyChecked) {
            dialog.showPrivacyError();
            return;
        }
        // Rejects an empty real name, ID, account or password, or a confirmation that differs from
        // the password, before any server call.
        if (realName.isEmpty() || ID.isEmpty() || account.isEmpty() || password.isEmpty() || !password.equals(passwordConfirm)) {
            dialog.showRegisterError();
            return;
        }
        try {
            GameAccountLoginResponse response = server.register(realName, ID, account, password, deviceId());
            dismiss(dialog);
            dialog.onSubmitSuccess();
            onLoggedIn(response);
        } catch (AccountServer.AccountError error) {
            // An existing account is reported on the account field, and other errors use the card
            // error text.
            if (error.getCode() == AccountServer.ERROR_ACCOUNT_EXISTS) {
                dialog.showAccountError(error.getMessage());
            } else {
                dialog.showCardError(error.getMessage());
            }
        }
    }

    @Override
    public void onRegisterRequested() {
        show(RegisterDialog.newInstance(this));
    }

    @Override
    public void onCancel() {
        showLoginPage(loginListener);
    }

    /**
     * Marks the exit request on the API before offering tourist mode.
     */
    @Override
    public void onCloseRequested() {
        ((ZenvaRioAPI) ZenvaRioAPI.getInstance()).setExitRequested(true);
        show(TouristModeDialog.newInstance(this));
    }

    @Override
    public void onTouristRequested() {
        onTouristMode();
    }

    @Override
    public void onTouristMode() {
        // Keeps only the first tourist start, so entering tourist mode again does not reset it.
        if (!ZenvaRioPrefs.getInstance().hasTouristStartTimestamp()) {
            ZenvaRioPrefs.getInstance().setTouristStartTimestamp(System.currentTimeMillis());
        }
        // No dialog is shown here; the listener is told the account dialogs are gone, and
        // play-time counting restarts.
        listener().onAccountDialogDismissed();
        ZenvaRioTimerManager.getInstance().resumeTimer();
    }

    @Override
    public void onGoLogin() {
        showLoginPage(loginListener);
    }

    @Override
    public void onExitRequested() {
        ZenvaRioAPI.getInstance().getCallback().onConfirm();
    }

    @Override
    public void onLogoutConfirmed() {
        // Forgets the saved login, so resumeLogin has nothing to resume until the next login, then
        // reopens the login page.
        ZenvaRioPrefs.getInstance().clearLogin();
        showLoginPage(loginListener);
    }

    @Override
    public void onUserProtocolClicked() {
        listener().onUserProtocolClicked();
    }

    @Override
    public void onPrivacyPolicyClicked() {
        listener().onPrivacyPolicyClicked();
    }
}
