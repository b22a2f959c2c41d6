/*
 * Tests the dialogs reached from the login dialog: one-click register (ll_tourist_login opens a
 * RegisterDialog with a generated name), register with a typed name (tv_register_now opens an
 * AccountRegisterDialog), and forgotten password. registerAndReturnToLogin is shared by both
 * register paths. It sets the password, registers, expects the login dialog back with the new
 * account and password filled in, and logs in with them. Names are generated or suffixed with
 * System.nanoTime(), so every run registers an account name that has not been used.
 */
package com.cy.vgame.yyjiasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.belnedor.vgame.sdk.SdkConfig;
import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.login.AccountRegisterDialog;
import com.belnedor.vgame.sdk.login.ForgetPasswordDialog;
import com.belnedor.vgame.sdk.login.LoginDialog;
import com.belnedor.vgame.sdk.login.RegisterDialog;
import com.belnedor.vgame.sdk.util.ResUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One-click register, register an account, forgotten password. */
public class RegisterTest extends AppTestBase {

    /**
     * Reads a text view by resource name from a plain Dialog. The enter-game dialog is only
     * reachable this way, as the latest Android Dialog.
     */
    private String text(Dialog dialog, String name) {
        return ((TextView) dialog.findViewById(ResUtil.getId(activity, name))).getText().toString();
    }

    /** Registers from the open register dialog and checks that login opens with the new account filled in. */
    private void registerAndReturnToLogin(RegisterDialog dialog, String name) throws Exception {
        // Only the password is set; the user name stays as the caller left it.
        // AccountRegisterDialog is passed here too, so it must be a RegisterDialog.
        fill(dialog, "et_password", PASSWORD);
        view(dialog, "btn_register").performClick();
        waitForToast(string("game_sdk_win_register_success"));
        LoginDialog login = waitForDialog(LoginDialog.class);
        assertEquals(name, ((EditText) view(login, "et_account")).getText().toString());
        assertEquals(PASSWORD, ((EditText) view(login, "et_password")).getText().toString());
        // Logging in with the prefilled fields proves the registration took effect on the server.
        view(login, "btn_login").performClick();
        waitFor(() -> gameView() != null);
        assertEquals(name, SdkImpl.getInstance().getUserName());
    }

    @Test
    public void oneClickRegisterSavesAPictureAndShowsTheEnterGameDialog() throws Exception {
        start();
        view(waitForDialog(LoginDialog.class), "ll_tourist_login").performClick();
        RegisterDialog dialog = waitForDialog(RegisterDialog.class);
        // The name arrives prefilled and must be SdkConfig.userNamePrefix plus at least one more
        // character.
        String name = ((EditText) view(dialog, "et_user_name")).getText().toString();
        assertTrue(name, name.startsWith(SdkConfig.userNamePrefix) && name.length() > SdkConfig.userNamePrefix.length());
        registerAndReturnToLogin(dialog, name);
        // One-click register is expected to insert an image into the shared external image store;
        // only the first insert's URI is checked.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        // After the login, the enter-game dialog is the newest dialog, and its labels show the
        // account and the password.
        Dialog enterGame = ShadowDialog.getLatestDialog();
        assertTrue(enterGame.isShowing());
        assertEquals("账号：" + name, text(enterGame, "customStr"));
        assertEquals("密码：" + PASSWORD, text(enterGame, "passwordStr"));
        // The button counts down; the test waits until it reads 4s, then taps it to close the
        // dialog before the count runs out.
        waitFor(() -> text(enterGame, "inGame").equals("进入游戏(4s)"));
        enterGame.findViewById(ResUtil.getId(activity, "inGame")).performClick();
        assertFalse(enterGame.isShowing());
    }

    @Test
    public void registerRefusesEmptyOrTakenNamesAndGoesBack() throws Exception {
        String taken = registerOnServer();
        start();
        view(waitForDialog(LoginDialog.class), "ll_tourist_login").performClick();
        RegisterDialog dialog = waitForDialog(RegisterDialog.class);
        // The name is prefilled but the password is empty, so the first click gets the
        // empty-password toast; a cleared name with a password then gets the empty-name toast.
        view(dialog, "btn_register").performClick();
        waitForToast(string("game_sdk_win_password_is_empty"));
        fill(dialog, "et_user_name", "");
        fill(dialog, "et_password", PASSWORD);
        view(dialog, "btn_register").performClick();
        waitForToast(string("game_sdk_win_user_name_is_empty"));
        fill(dialog, "et_user_name", taken);
        view(dialog, "btn_register").performClick();
        // A name that is already registered is refused with the server's message, and the dialog
        // stays open.
        waitForToast("account already exists");

        // iv_back closes the register dialog and brings login back.
        view(dialog, "iv_back").performClick();
        waitForDialog(LoginDialog.class);
        assertNull(dialog(RegisterDialog.class));
    }

    @Test
    public void registerAnAccountWithATypedName() throws Exception {
        start();
        view(waitForDialog(LoginDialog.class), "tv_register_now").performClick();
        AccountRegisterDialog dialog = waitForDialog(AccountRegisterDialog.class);
        // Unlike one-click register, this dialog starts with an empty name.
        assertEquals("", ((EditText) view(dialog, "et_user_name")).getText().toString());
        String name = "typed" + System.nanoTime();
        fill(dialog, "et_user_name", name);
        registerAndReturnToLogin(dialog, name);
        // After this login, the newest dialog is not showing, so no enter-game dialog is left
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        String account = registerOnServer();
        start();
        view(waitForDialog(LoginDialog.class), "tv_forget_password").performClick();
        ForgetPasswordDialog dialog = waitForDialog(ForgetPasswordDialog.class);
        // The checks run in order: account, then password, then the server, which refuses an
        // account it does not know with "unknown account".
        view(dialog, "btn_save").performClick();
        waitForToast(string("game_sdk_win_user_name_is_empty"));
        fill(dialog, "et_account", "nobody" + System.nanoTime());
        view(dialog, "btn_save").performClick();
        waitForToast(string("game_sdk_win_password_is_empty"));
        fill(dialog, "et_password", "newpass");
        view(dialog, "btn_save").performClick();
        waitForToast("unknown account");

        fill(dialog, "et_account", account);
        view(dialog, "btn_save").performClick();
        // After a reset, login reopens with the account and the new password filled in; the old
        // password is refused and the new one logs in.
        waitForToast(string("game_sdk_win_reset_password_success"));
        LoginDialog login = waitForDialog(LoginDialog.class);
        assertEquals(account, ((EditText) view(login, "et_account")).getText().toString());
        assertEquals("newpass", ((EditText) view(login, "et_password")).getText().toString());
        fill(login, "et_password", PASSWORD);
        view(login, "btn_login").performClick();
        waitForToast("wrong account or password");
        fill(login, "et_password", "newpass");
        view(login, "btn_login").performClick();
        waitFor(() -> gameView() != null);
    }

    @Test
    public void forgottenPasswordBackReturnsToLogin() throws Exception {
        start();
        view(waitForDialog(LoginDialog.class), "tv_forget_password").performClick();
        view(waitForDialog(ForgetPasswordDialog.class), "iv_back").performClick();
        waitForDialog(LoginDialog.class);
        assertNull(dialog(ForgetPasswordDialog.class));
    }
}
