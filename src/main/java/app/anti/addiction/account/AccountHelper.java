/*
 * Declares the account steps a caller may drive: account login, showing the login or logout page,
 * resuming a saved login, and asking whether an account dialog is open.
 */
package app.anti.addiction.account;

import com.telmeno.core.api.LoginListener;
import com.telmeno.core.login.dialogs.LoginDialogView;

/**
 * 账号流程：登录、登录页、恢复登录、退出登录
 */
public interface AccountHelper {
    boolean isAnyDialogShowing();

    void loginWithAccount(LoginDialogView dialogView, String account, String password);

    void showLoginPage(LoginListener listener);

    void resumeLogin(LoginListener listener);

    void showLogoutPage();
}
