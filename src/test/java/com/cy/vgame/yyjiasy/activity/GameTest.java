/*
 * Drives the game screen under Robolectric, end to end. Most tests go through loggedIn, which
 * registers an account, starts the activity and logs in through the dialog with LoginTest.logIn.
 * The tests then check the float view and its menu, a logout called from the page's JavaScript
 * interface, the double back press, and what SdkImpl's getters report after login. Expected page
 * URLs are PAGES plus the page name and "?id=1001", so they hold only while the configuration for
 * game 1001 points its pages there.
 */
package com.cy.vgame.yyjiasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.UrlConfig;
import com.belnedor.vgame.sdk.js.SdkJs;
import com.belnedor.vgame.sdk.login.LoginDialog;
import com.belnedor.vgame.sdk.login.WebViewDialog;
import com.belnedor.vgame.sdk.service.AccountStore;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Float view, logout from the page, back key, the SDK's queries. */
public class GameTest extends AppTestBase {
    /**
     * Base of the page URLs the game configuration is expected to give; the logout test also uses
     * it as the cookie URL.
     */
    private static final String PAGES = "http://localhost:18080/";

    /**
     * The order matters: the account must exist before start(), and logIn waits for the login
     * dialog that start() opens. The name is returned so tests can compare it with what the SDK
     * reports.
     */
    private String loggedIn() throws Exception {
        String account = registerOnServer();
        start();
        LoginTest.logIn(this, account, PASSWORD);
        return account;
    }

    @Test
    public void floatViewMenuRefreshesAndOpensItsPages() throws Exception {
        loggedIn();
        View logo = view("iv_float_view_logo");
        View menu = view("ll_float_view_menu");
        // Pausing must hide the float logo and resuming must show it again, so the float view
        // follows the activity's lifecycle.
        controller.pause();
        assertFalse(logo.isShown());
        controller.resume();
        assertTrue(logo.isShown());

        logo.performClick();
        assertTrue(menu.isShown());
        // Refresh must clear the web view cache and reload exactly once, then close the menu; a
        // second reload would break the count of 1.
        view("ll_refresh").performClick();
        assertTrue(shadowGameView().wasClearCacheCalled());
        assertEquals(1, shadowGameView().getReloadInvocations());
        assertFalse(menu.isShown());

        // Each row is the menu item id, the title string's resource name and the page path; for
        // example, the gift row expects the title game_sdk_win_gift and the URL PAGES +
        // "gift?id=1001".
        String[][] items = {{"ll_gift", "game_sdk_win_gift", "gift"},
                {"ll_customer_service", "game_sdk_win_customer_service", "customerService"},
                {"ll_message", "game_sdk_win_message", "message"},
                {"ll_personal_center", "game_sdk_win_personal_center", "personalCenter"}};
        for (String[] item : items) {
            // A choice closes the menu, so the logo is tapped again on every pass to reopen it.
            logo.performClick();
            view(item[0]).performClick();
            assertFalse(menu.isShown());
            WebViewDialog dialog = waitForDialog(WebViewDialog.class);
            assertEquals(string(item[1]), ((TextView) view(dialog, "tv_title")).getText().toString());
            assertEquals(PAGES + item[2] + "?id=1001", shadowOf((WebView) view(dialog, "web_view")).getLastLoadedUrl());
            view(dialog, "iv_dismiss").performClick();
            // Waits until the dismissed dialog is gone, so the next pass's waitForDialog cannot
            // return the old one.
            waitFor(() -> dialog(WebViewDialog.class) == null);
        }
    }

    @Test
    public void logoutFromThePageReturnsToLogin() throws Exception {
        String account = loggedIn();
        // The cookie is set first so that the null check below proves logout cleared the cookies
        // for the page URL.
        CookieManager.getInstance().setCookie(PAGES, "session=1");
        ((SdkJs) shadowGameView().getJavascriptInterface("SDK")).logout();
        waitForDialog(LoginDialog.class);
        assertFalse(AccountStore.hasLoggedIn(activity));
        assertNull(CookieManager.getInstance().getCookie(PAGES));
        assertTrue(shadowGameView().wasClearCacheCalled());
        assertEquals(View.GONE, gameView().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(cn.cy.vgame.yyjiasy.R.id.iv_splash).getVisibility());
        assertEquals(string("game_sdk_win_logout_success"), ShadowToast.getTextOfLatestToast());

        // Logging in again replaces the game view, and closing the app releases it.
        ShadowWebView first = shadowGameView();
        LoginTest.logIn(this, account, PASSWORD);
        waitFor(() -> gameView().getVisibility() == View.VISIBLE);
        assertTrue(first.wasDestroyCalled());
        // Exactly two children are expected in fl_content after the replacement.
        assertEquals(2, ((ViewGroup) activity.findViewById(cn.cy.vgame.yyjiasy.R.id.fl_content)).getChildCount());
        ShadowWebView second = shadowGameView();
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(second.wasDestroyCalled());
    }

    @Test
    public void secondBackPressWithinTwoSecondsFinishes() throws Exception {
        start();
        // The first back press only shows the exit toast and the activity stays. The second press,
        // made straight away, is then expected to finish it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast(activity.getString(cn.cy.vgame.yyjiasy.R.string.toast_exit_app));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queriesAnswerWhatTheServerAndManifestGave() throws Exception {
        String account = loggedIn();
        SdkImpl sdk = SdkImpl.getInstance();
        assertEquals(account, sdk.getUserName());
        // The uid must be all digits, and the session id must be 36 hex digits and hyphens, the
        // length of a standard UUID string.
        assertTrue(sdk.getUid().matches("\\d+"));
        assertTrue(sdk.getSessionId().matches("[0-9a-f-]{36}"));
        assertEquals(1001, sdk.getGameId());
        // True means game 1001 is set up for portrait, which matches the orientation check in
        // StartTest.
        assertTrue(sdk.isVerticalScreen());
        assertEquals(PAGES + "splash?id=1001", sdk.getSplashUrl());
        // Built as UrlConfig.GAME_URL + "&id=1001&sessionId=" + session, so GAME_URL is expected
        // to already carry a query string.
        assertEquals(UrlConfig.GAME_URL + "&id=1001&sessionId=" + sdk.getSessionId(), sdk.getGameUrl());
    }
}
