/*
 * Password reset dialog. It checks that the account and the new password are not empty and sends
 * them to the server. On success it stores them as the current account and password, then closes
 * and reopens the login flow. The back arrow also returns to login without sending anything.
 */
package com.belnedor.vgame.sdk.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.net.callback.RequestCallback;
import com.belnedor.vgame.sdk.service.AccountStore;
import com.belnedor.vgame.sdk.service.ApiClient;
import com.belnedor.vgame.sdk.util.AppUtil;
import com.belnedor.vgame.sdk.util.ResUtil;
import com.belnedor.vgame.sdk.util.ToastUtil;

/**
 * 忘记密码弹窗：输入账号和新密码，重置后回到登录
 */
public class ForgetPasswordDialog extends BaseDialog {
    /**
     * These are bound in initViews and read only when the save button is pressed.
     */
    private EditText accountInput;
    private EditText passwordInput;

    @Override
    protected String getLayoutName() {
        return "game_sdk_dialog_forget_password";
    }

    @Override
    protected void initViews(View view) {
        accountInput = (EditText) view.findViewById(ResUtil.getId(activity, "et_account"));
        passwordInput = (EditText) view.findViewById(ResUtil.getId(activity, "et_password"));
        view.findViewById(ResUtil.getId(activity, "iv_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // The login dialog is reopened after this one closes, so going back does not leave
                // the player with no dialog at all.
                SdkImpl.getInstance().login();
            }
        });
        view.findViewById(ResUtil.getId(activity, "btn_save")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword(accountInput.getText().toString(), passwordInput.getText().toString());
            }
        });
    }

    private void resetPassword(final String account, final String password) {
        // Each validator returns an empty string when the value is fine, and a message otherwise;
        // the first non-empty message is shown and the request is never sent.
        if (!TextUtils.isEmpty(AppUtil.validateUserName(activity, account))) {
            ToastUtil.showToastOnUiThread(activity, AppUtil.validateUserName(activity, account));
            return;
        }
        if (!TextUtils.isEmpty(AppUtil.validatePassword(activity, password))) {
            ToastUtil.showToastOnUiThread(activity, AppUtil.validatePassword(activity, password));
            return;
        }
        // The callback runs on the main thread, so the dialog can be closed from inside it.
        ApiClient.resetPassword(activity, account, password, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The new credentials are saved before login reopens, so login can pick up this
                // account and password.
                AccountStore.saveAccount(activity, account);
                AccountStore.savePassword(activity, password);
                ToastUtil.showToastOnUiThread(activity, ResUtil.getString(activity, "game_sdk_win_reset_password_success"));
                closeDialog();
                SdkImpl.getInstance().login();
            }

            @Override
            public void onFailure(int errCode, String errMsg, Exception e) {
                // The server's msg, or a local network or parse message, is shown and the dialog
                // stays open so the player can try again.
                ToastUtil.showToastOnUiThread(activity, errMsg);
            }
        });
    }
}
