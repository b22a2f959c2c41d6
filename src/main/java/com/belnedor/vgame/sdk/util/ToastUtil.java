/*
 * Shows a short toast from any thread by posting it to the activity's UI thread.
 */
package com.belnedor.vgame.sdk.util;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToastOnUiThread(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
