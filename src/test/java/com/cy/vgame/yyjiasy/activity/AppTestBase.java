/*
 * Base class for Robolectric tests that drive MainActivity against a local SDK server on port
 * 18080, launched as a child JVM when nothing is listening there yet. start builds a fresh
 * activity, and @After tears it down. waitFor runs the main looper over and over, so callbacks
 * posted from network threads get delivered. The helpers find the SDK dialogs by class-name tag,
 * along with their fields and the game view.
 */
package com.cy.vgame.yyjiasy.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belnedor.vgame.sdk.UrlConfig;
import com.belnedor.vgame.sdk.login.BaseDialog;
import com.belnedor.vgame.sdk.util.ResUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity under Robolectric against the stand-in server of stubs/, started here when it isn't running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Every account made by registerOnServer uses this password.
     */
    protected static final String PASSWORD = "pass123";
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        if (serverUp()) {
            return;
        }
        // The server source file runs with the same JVM as the tests, and its output goes to the
        // test console.
        final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SdkServer.java")
                .inheritIO().start();
        // The shutdown hook stops the child server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // The loop polls up to 300 times at 100 ms, about 30 seconds, for the port to accept
        // connections.
        for (int i = 0; i < 300 && !serverUp(); i++) {
            Thread.sleep(100);
        }
        assertTrue("stand-in server did not start", serverUp());
    }

    private static boolean serverUp() {
        // The server counts as up as soon as a TCP connection to the port succeeds.
        try (Socket socket = new Socket("localhost", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @After
    public void destroyActivity() {
        // The controller is still null before the first start call.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Creates an account on the server, as the register dialog would. */
    protected static String registerOnServer() throws Exception {
        // nanoTime gives each call a user name not used before, so test runs never clash over the
        // same account.
        String name = "u" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlConfig.REGISTER_URL).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body is written without URL encoding, which works because the name and the
            // password are only letters and digits.
            out.write(("userName=" + name + "&password=" + PASSWORD).getBytes("UTF-8"));
        }
        // The assertion passes only if the JSON reply opens with code 0, the success value.
        assertTrue(new String(connection.getInputStream().readAllBytes(), "UTF-8").startsWith("{\"code\":0"));
        return name;
    }

    protected MainActivity start() {
        // Any activity from an earlier start is torn down first, so only one is ever live.
        destroyActivity();
        // setup moves the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop checks up to 500 times at 20 ms, about 10 seconds, and idles the main looper
        // each time so callbacks posted from network threads run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // This repeats the check after the last wait so a timeout fails with a clear message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String string(String name) {
        return ResUtil.getString(activity, name);
    }

    /** The SDK dialog of that class when it is showing, else null. */
    @SuppressWarnings("unchecked")
    protected <T extends BaseDialog> T dialog(Class<T> type) {
        // This finds the dialog by the simple-class-name tag that BaseDialog.showDialog shows it
        // under.
        T dialog = (T) activity.getFragmentManager().findFragmentByTag(type.getSimpleName());
        Dialog shown = dialog == null ? null : dialog.getDialog();
        // A fragment that is added but not showing, or that has no dialog yet, counts as absent.
        return shown != null && shown.isShowing() ? dialog : null;
    }

    protected <T extends BaseDialog> T waitForDialog(Class<T> type) throws InterruptedException {
        waitFor(() -> dialog(type) != null);
        return dialog(type);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V view(BaseDialog dialog, String name) {
        // The id is resolved by name, the same way the SDK code resolves it.
        return (V) dialog.getView().findViewById(ResUtil.getId(activity, name));
    }

    protected <V extends View> V view(String name) {
        return activity.findViewById(ResUtil.getId(activity, name));
    }

    protected void fill(BaseDialog dialog, String field, String text) {
        ((EditText) view(dialog, field)).setText(text);
    }

    /** The X5 game view that a login added to fl_content, or null before one. */
    protected WebView gameView() {
        // The game view is expected at index 1 of fl_content; getChildAt returns null while there
        // are fewer than two children.
        View view = ((android.view.ViewGroup) activity.findViewById(cn.cy.vgame.yyjiasy.R.id.fl_content)).getChildAt(1);
        return (WebView) view;
    }

    protected ShadowWebView shadowGameView() {
        // This gives the Robolectric shadow of the platform WebView returned by getView(), so
        // tests can inspect the pages it loaded.
        return shadowOf((android.webkit.WebView) gameView().getView());
    }
}
