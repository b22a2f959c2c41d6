/*
 * One process-wide loading dialog, shown while a server request is in flight and closed by
 * hideLoading.
 */
package com.belnedor.vgame.sdk.login;

import android.app.Activity;
import android.app.Dialog;

import com.belnedor.vgame.sdk.util.ResUtil;

/**
 * 请求服务器时的加载框
 */
public class LoadingDialog {
    /**
     * A single static dialog, so there is at most one loading dialog at any time.
     */
    private static Dialog loadingDialog;

    public static void showLoading(Activity activity) {
        // Any dialog that is still open is closed first, so a repeated show never leaves an
        // earlier dialog on screen.
        hideLoading();
        loadingDialog = new Dialog(activity, ResUtil.getStyleId(activity, "edit_AlertDialog_style"));
        loadingDialog.setContentView(ResUtil.getLayoutId(activity, "game_sdk_dialog_loading"));
        // The back button can't close it, so every showLoading needs a matching hideLoading on
        // both the success path and the failure path.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
