/*
 * Tests the login dialog and what follows a login. startAndRecordLoginEvents wraps the SDK's
 * current LoginListener in one that appends "success", "error" or "cancel" to loginEvents, so a
 * test can assert the exact sequence of callbacks. Only success is passed on to the app's own
 * listener. logIn is the shared path that the other test classes use to reach a running game. The
 * tests cover field checks, auto-login on a later start, the password visibility toggle, the saved
 * account list and closing the dialog.
 */
package com.cy.vgame.yyjiasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.UrlConfig;
import com.belnedor.vgame.sdk.listener.LoginListener;
import com.belnedor.vgame.sdk.login.LoginDialog;
import com.belnedor.vgame.sdk.service.AccountStore;
import com.belnedor.vgame.sdk.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The login dialog. */
public class LoginTest extends AppTestBase {
    /**
     * Holds the callbacks in the order they arrive and is compared through List.toString; for
     * example, one success gives "[success]".
     */
    private final List<String> loginEvents = new ArrayList<String>();

    private LoginDialog startAndRecordLoginEvents() throws Exception {
        start();
        LoginDialog dialog = waitForDialog(LoginDialog.class);
        // The listener is read after the dialog appears, so the one that start() installed is the
        // one wrapped. onSuccess forwards to it so the app's reaction to a login still runs; error
        // and cancel are only recorded.
        final LoginListener app = SdkImpl.getInstance().getLoginListener();
        SdkImpl.getInstance().setLoginListener(new LoginListener() {
            @Override
            public void onSuccess() {
                loginEvents.add("success");
                app.onSuccess();
            }

            @Override
            public void onError() {
                loginEvents.add("error");
            }

            @Override
            public void onCancel() {
                loginEvents.add("cancel");
            }
        });
        return dialog;
    }

    private void assertLoadingHidden() {
        // Passes when no dialog has been shown or the most recent one is closed, so a loading
        // dialog opened by the login click must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in through the dialog, as a player would, and waits for the game page. */
    static void logIn(AppTestBase test, String account, String password) throws Exception {
        // Takes the AppTestBase to act on, so any test class can use it; the account must already
        // exist on the server for the final wait to succeed.
        LoginDialog dialog = test.waitForDialog(LoginDialog.class);
        test.fill(dialog, "et_account", account);
        test.fill(dialog, "et_password", password);
        test.view(dialog, "btn_login").performClick();
        // Returns as soon as a game view exists, not when its page has finished loading.
        waitFor(() -> test.gameView() != null);
    }

    @Test
    public void loginOpensTheGame() throws Exception {
        String account = registerOnServer();
        startAndRecordLoginEvents();
        logIn(this, account, PASSWORD);

        waitForToast(string("game_sdk_win_login_success"));
        assertNull(dialog(LoginDialog.class));
        assertLoadingHidden();
        assertEquals(account, SdkImpl.getInstance().getUserName());
        // A successful login stores the password on the device; auto-login and the account list
        // both log in with it.
        assertEquals(PASSWORD, AccountStore.getPassword(activity));
        assertFalse(SdkImpl.getInstance().getUid().isEmpty());
        String sessionId = SdkImpl.getInstance().getSessionId();
        assertFalse(sessionId.isEmpty());
        // The game view loads GAME_URL with the game id and the session id just issued, so each
        // new session gives a new URL.
        assertEquals(UrlConfig.GAME_URL + "&id=1001&sessionId=" + sessionId, shadowGameView().getLastLoadedUrl());
        assertNotNull(shadowGameView().getJavascriptInterface("SDK"));
        assertEquals(View.VISIBLE, view("iv_float_view_logo").getVisibility());
        assertEquals(View.GONE, activity.findViewById(cn.cy.vgame.yyjiasy.R.id.iv_splash).getVisibility());
        // Exactly one callback is allowed; a repeated success or a stray error would change the
        // string.
        assertEquals("[success]", loginEvents.toString());
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordFails() throws Exception {
        String account = registerOnServer();
        LoginDialog dialog = startAndRecordLoginEvents();
        // With only the password filled, the click gives the empty-name toast; filling the account
        // and clearing the password then gives the empty-password toast.
        fill(dialog, "et_password", PASSWORD);
        view(dialog, "btn_login").performClick();
        waitForToast(string("game_sdk_win_user_name_is_empty"));
        fill(dialog, "et_account", account);
        fill(dialog, "et_password", "");
        view(dialog, "btn_login").performClick();
        waitForToast(string("game_sdk_win_password_is_empty"));
        // Field checks must not open any other dialog, such as a loading one: the login dialog is
        // still the latest one created.
        assertSame(dialog.getDialog(), ShadowDialog.getLatestDialog());

        fill(dialog, "et_password", "wrong");
        view(dialog, "btn_login").performClick();
        // The server's message text is shown as the toast without change.
        waitForToast("wrong account or password");
        // Empty fields raise no callback; only the server's refusal gives "error".
        assertEquals("[error]", loginEvents.toString());
        assertLoadingHidden();
        assertNotNull(dialog(LoginDialog.class));
        assertFalse(AccountStore.hasLoggedIn(activity));
    }

    @Test
    public void autoLoginLogsInWithoutTheDialogOnTheNextStart() throws Exception {
        String account = registerOnServer();
        start();
        LoginDialog dialog = waitForDialog(LoginDialog.class);
        ImageView icon = view(dialog, "iv_auto_login");
        // Each click flips the stored auto-login flag and swaps the icon between game_sdk_check
        // and game_sdk_uncheck; the third click leaves it on before the login.
        view(dialog, "ll_auto_login").performClick();
        assertTrue(AccountStore.isAutoLogin(activity));
        assertEquals(ResUtil.getDrawableId(activity, "game_sdk_check"), shadowOf(icon.getDrawable()).getCreatedFromResId());
        view(dialog, "ll_auto_login").performClick();
        assertFalse(AccountStore.isAutoLogin(activity));
        assertEquals(ResUtil.getDrawableId(activity, "game_sdk_uncheck"), shadowOf(icon.getDrawable()).getCreatedFromResId());
        view(dialog, "ll_auto_login").performClick();
        logIn(this, account, PASSWORD);

        // With auto-login on, the next start logs in with the stored account and never shows the
        // dialog.
        start();
        waitFor(() -> gameView() != null);
        assertNull(dialog(LoginDialog.class));
        assertEquals(account, SdkImpl.getInstance().getUserName());

        // A stored password the server now refuses falls back to the dialog.
        AccountStore.savePassword(activity, "wrong");
        // Auto-login sends the stored password, so the overwritten one is refused; the server's
        // toast comes first and the dialog opens after it.
        start();
        waitForToast("wrong account or password");
        waitForDialog(LoginDialog.class);
    }

    @Test
    public void showPasswordSwitchesBetweenHiddenAndShown() throws Exception {
        start();
        LoginDialog dialog = waitForDialog(LoginDialog.class);
        EditText password = view(dialog, "et_password");
        ImageView icon = view(dialog, "iv_show_password");
        // The first click shows the password (visible-password variation, show icon), and the
        // second hides it again (password variation, hide icon).
        icon.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(ResUtil.getDrawableId(activity, "game_sdk_show_password"), shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(ResUtil.getDrawableId(activity, "game_sdk_hide_password"), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAccountFromTheListLogsInWithItsStoredPassword() throws Exception {
        // Each account logs in on its own start, so both end up stored on the device.
        String first = registerOnServer();
        String second = registerOnServer();
        start();
        logIn(this, first, PASSWORD);
        start();
        logIn(this, second, PASSWORD);

        start();
        LoginDialog dialog = waitForDialog(LoginDialog.class);
        ListView list = view(dialog, "lv_account_list");
        // iv_account_list toggles the list; the third click leaves it open for the checks below.
        view(dialog, "iv_account_list").performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        view(dialog, "iv_account_list").performClick();
        assertEquals(View.GONE, list.getVisibility());
        view(dialog, "iv_account_list").performClick();
        assertEquals(2, list.getAdapter().getCount());
        // The first account to log in is at position 0, so the list keeps login order.
        assertEquals(first, list.getAdapter().getItem(0));
        // Tapping an entry logs in at once with that account's stored password, without a click on
        // btn_login.
        list.performItemClick(null, 0, 0);
        waitFor(() -> gameView() != null);
        assertEquals(first, SdkImpl.getInstance().getUserName());
    }

    @Test
    public void closeCancelsTheLogin() throws Exception {
        LoginDialog dialog = startAndRecordLoginEvents();
        view(dialog, "iv_dismiss").performClick();
        waitFor(() -> dialog(LoginDialog.class) == null);
        // Closing gives a single "cancel" and no error.
        assertEquals("[cancel]", loginEvents.toString());
    }
}
