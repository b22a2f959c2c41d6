/*
 * Checks what start() does before any login: the splash shows, the configuration of game 1001 is
 * loaded, the screen is set to portrait and the login dialog opens. It also checks that a game id
 * the server does not know ends in a long error toast and no login dialog.
 */
package com.cy.vgame.yyjiasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

import com.belnedor.vgame.sdk.GameInfo;
import com.belnedor.vgame.sdk.SdkConfig;
import com.belnedor.vgame.sdk.data.GameConfigParser;
import com.belnedor.vgame.sdk.login.LoginDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start, its config from the server and the login dialog. */
public class StartTest extends AppTestBase {

    @Test
    public void startLoadsGameConfigAndShowsLogin() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(cn.cy.vgame.yyjiasy.R.id.iv_splash).getVisibility());
        waitForDialog(LoginDialog.class);
        assertEquals(1001, GameInfo.gameId);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void unknownGameOrUnreadableConfigIsAnError() throws Exception {
        // Overwrites the game id meta-data in the package info before start(), so the SDK reads
        // 9999 instead of 1001.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putInt(SdkConfig.META_PREFIX + "_GAME_ID", 9999);
        start();
        waitForToast("unknown game");
        // Shown by MainActivity's init listener, which the SDK tells of the error.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertNull(dialog(LoginDialog.class));

        // parse gives null both for a body that is not JSON and for JSON that holds only
        // verticalScreen.
        assertNull(GameConfigParser.parse("<html>502 Bad Gateway</html>"));
        assertNull(GameConfigParser.parse("{\"verticalScreen\":true}"));
    }
}
