/*
 * Creates a new account from a generated user name and a password the user types, then hands
 * control back to the SDK's login flow. A name is generated when the views are bound and again
 * when the activity is created, and the second one replaces the first. The register click checks
 * only that both fields are non-empty, calls ApiClient.register and on success stores the account
 * and password in AccountStore, closes and calls SdkImpl.login(). The back icon also closes and
 * calls SdkImpl.login().
 */
package com.belnedor.vgame.sdk.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnedor.vgame.sdk.SdkConfig;
import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.net.callback.RequestCallback;
import com.belnedor.vgame.sdk.service.AccountStore;
import com.belnedor.vgame.sdk.service.ApiClient;
import com.belnedor.vgame.sdk.util.ResUtil;
import com.belnedor.vgame.sdk.util.SystemUtil;
import com.belnedor.vgame.sdk.util.ToastUtil;
import com.belnedor.vgame.sdk.widget.ClearEditText;

/**
 * 注册弹窗
 */

public class RegisterDialog extends BaseDialog {

    private ImageView backIcon;
    private TextView titleText;
    private TextView noticeText;
    private ClearEditText userNameInput;
    private ClearEditText passwordInput;
    private Button registerButton;

    @Override
    protected String getLayoutName() {
        return "game_sdk_dialog_one_register";
    }

    @Override
    protected void initViews(View view) {
        backIcon = (ImageView) view.findViewById(ResUtil.getId(activity, "iv_back"));
        titleText = (TextView) view.findViewById(ResUtil.getId(activity, "tv_title"));
        noticeText = (TextView) view.findViewById(ResUtil.getId(activity, "tv_notice"));
        userNameInput = (ClearEditText) view.findViewById(ResUtil.getId(activity, "et_user_name"));
        passwordInput = (ClearEditText) view.findViewById(ResUtil.getId(activity, "et_password"));
        registerButton = (Button) view.findViewById(ResUtil.getId(activity, "btn_register"));

        // For a 13-digit time in milliseconds, substring(8) keeps the last five digits
        // (1700000012345 gives 12345); a number from 0 to 99 is then appended after the SdkConfig
        // prefix.
        String currentTimeMillis = "" + System.currentTimeMillis();
        double random = Math.random();
        int i = (int) (100 * random);
        userNameInput.setText(SdkConfig.userNamePrefix + currentTimeMillis.substring(8, currentTimeMillis.length()) + i);
        // Puts the cursor after the generated name so the user can edit it at the end.
        userNameInput.setSelection(userNameInput.getText().length());

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // Returns to the login flow through the SDK entry point instead of reopening a
                // dialog here.
                SdkImpl.getInstance().login();

            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only emptiness is checked here; any other rule is left to the server's reply,
                // which onFailure shows as a toast.
                if (TextUtils.isEmpty(userNameInput.getText().toString())) {
                    ToastUtil.showToastOnUiThread(activity, ResUtil.getString(activity, "game_sdk_win_user_name_is_empty"));
                    return;
                }
                if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    ToastUtil.showToastOnUiThread(activity, ResUtil.getString(activity, "game_sdk_win_password_is_empty"));
                    return;
                }
                ApiClient.register(activity,
                        userNameInput.getText().toString(),
                        passwordInput.getText().toString(),
                        "general", "", SdkImpl.getInstance().getGameId()+"",
                        new RequestCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // Reads the fields again when the reply arrives, so edits made
                                // while the request was running are what get stored.
                                AccountStore.saveAccount(activity, userNameInput.getText().toString());
                                AccountStore.savePassword(activity, passwordInput.getText().toString());

                                ToastUtil.showToastOnUiThread(activity, ResUtil.getString(activity, "game_sdk_win_register_success"));
                                closeDialog();
                                // Only the credentials are stored here; a session is created by
                                // the login flow that this call starts.
                                SdkImpl.getInstance().login();
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg, Exception e) {
                                ToastUtil.showToastOnUiThread(activity, errMsg);
                            }
                        });
                // Runs right after the request is sent, without waiting for its result: the
                // dialog's window is captured as a bitmap and handed to SystemUtil.saveBitmap.
                Bitmap bitmap = SystemUtil.getViewBitmap(getDialog().getWindow().getDecorView());
                SystemUtil.saveBitmap(v.getContext(), bitmap);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the name generated in initViews with a new one from the current time and a
        // fresh random number.
        String currentTimeMillis = "" + System.currentTimeMillis();
        double random = Math.random();
        int i = (int) (100 * random);
        userNameInput.setText(SdkConfig.userNamePrefix + currentTimeMillis.substring(8, currentTimeMillis.length()) + i);
        userNameInput.setSelection(userNameInput.getText().length());
    }
}
