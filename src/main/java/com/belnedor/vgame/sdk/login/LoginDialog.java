/*
 * Shows the SDK's account login dialog, or logs in silently when a remembered account has
 * auto-login switched on, and reports the outcome to the SDK's login listener. initViews binds the
 * layout's controls and routes every click to onClick. onActivityCreated fills in the last used
 * account and the list of remembered accounts. Every login path (button, remembered account,
 * auto-login) goes through doLogin, which checks the input, calls ApiClient.login and stores the
 * returned session in AccountStore. After a login that followed a tourist click, a second dialog
 * shows the credentials with a five-second countdown.
 */
package com.belnedor.vgame.sdk.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.adapter.AccountListAdapter;
import com.belnedor.vgame.sdk.net.callback.RequestCallback;
import com.belnedor.vgame.sdk.service.AccountStore;
import com.belnedor.vgame.sdk.service.ApiClient;
import com.belnedor.vgame.sdk.util.AppUtil;
import com.belnedor.vgame.sdk.util.ResUtil;
import com.belnedor.vgame.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义登录弹窗
 */
public class LoginDialog extends BaseDialog implements View.OnClickListener {
    private ImageView showPasswordIcon;      //显示密码
    private ImageView autoLoginIcon;         //自动登录
    private EditText accountInput;           //用户名
    private EditText passwordInput;          //密码
    private TextView forgetPasswordText;     //忘记密码
    private LinearLayout autoLoginLayout;    //自动登陆
    private LinearLayout touristLoginLayout; //游客登陆
    /**
     * Static, so the value outlives this instance; it is set by the register and tourist clicks,
     * and only the tourist id is acted on, in doLogin's success path, after which it is reset to
     * 0.
     */
    private static int lastClickedId;
    private Dialog gameDialog;
    /**
     * Size of the enter-game dialog in dp, converted to pixels when it is shown.
     */
    private int dialogWidthDp = 270;
    private int dialogHeightDp = 220;
    /**
     * Created by showEnterGameDialog and cancelled by its click handler or when the countdown
     * reaches zero.
     */
    private Timer countdownTimer = null;
    private ListView accountListView;
    private List<String> accountNames;//记录过的账号列表

    public LoginDialog() {

    }

    /**
     * With both the logged-in flag and auto-login stored, the dialog is never shown up front;
     * doLogin shows it later only if validation or the request fails, through showDialogIfHidden.
     */
    @SuppressLint("ValidFragment")
    public LoginDialog(Activity activity) {
        this.activity = activity;

        if (AccountStore.hasLoggedIn(activity) && AccountStore.isAutoLogin(activity)) {
            doLogin(AccountStore.getAccount(this.activity), AccountStore.getPassword(this.activity));
        } else {
            showDialog(activity);
        }
    }

    @Override
    protected String getLayoutName() {
        return "game_sdk_dialog_login";
    }

    @Override
    protected void initViews(final View view) {
        ImageView closeIcon = (ImageView) view.findViewById(ResUtil.getId(activity, "iv_dismiss"));
        accountInput = (EditText) view.findViewById(ResUtil.getId(activity, "et_account"));
        ImageView accountListIconIv = (ImageView) view.findViewById(ResUtil.getId(activity, "iv_account_list"));
        passwordInput = (EditText) view.findViewById(ResUtil.getId(activity, "et_password"));
        showPasswordIcon = (ImageView) view.findViewById(ResUtil.getId(activity, "iv_show_password"));
        Button loginButton = (Button) view.findViewById(ResUtil.getId(activity, "btn_login"));
        forgetPasswordText = (TextView) view.findViewById(ResUtil.getId(activity, "tv_forget_password"));
        Button registerButton = (Button) view.findViewById(ResUtil.getId(activity, "tv_register_now"));
        autoLoginIcon = (ImageView) view.findViewById(ResUtil.getId(activity, "iv_auto_login"));
        autoLoginLayout = (LinearLayout) view.findViewById(ResUtil.getId(activity, "ll_auto_login"));
        touristLoginLayout = (LinearLayout) view.findViewById(ResUtil.getId(activity, "ll_tourist_login"));
        accountListView = (ListView) view.findViewById(ResUtil.getId(activity, "lv_account_list"));

        closeIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        autoLoginLayout.setOnClickListener(this);
        showPasswordIcon.setOnClickListener(this);
        touristLoginLayout.setOnClickListener(this);
        accountListIconIv.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pre-fills the last saved credentials so that a plain login tap repeats the previous
        // login.
        if (!TextUtils.isEmpty(AccountStore.getAccount(activity))) {
            accountInput.setText(AccountStore.getAccount(activity));
        }
        if (!TextUtils.isEmpty(AccountStore.getPassword(activity))) {
            passwordInput.setText(AccountStore.getPassword(activity));
        }
        accountNames = new ArrayList<String>();
        // The list holds the map's keys in the map's iteration order, and the item click looks the
        // password up in the same map, so a position always pairs an account with its stored
        // password.
        final LinkedHashMap<String, String> accountMap = AccountStore.getAccountHistory(activity);                         //读取记录过的账号列表
        for (Map.Entry<String, String> entry : accountMap.entrySet()) {
            accountNames.add(entry.getKey());
        }
        AccountListAdapter adapter = new AccountListAdapter(activity, accountNames);
        accountListView.setAdapter(adapter);
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doLogin(accountNames.get(position),
                        accountMap.get(accountNames.get(position)));
                accountListView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch looks its id up again with ResUtil.getId because the ids are resolved by
        // name at run time rather than through constants.
        int viewId = v.getId();
        if (viewId == ResUtil.getId(activity, "iv_dismiss")) {
            // Closing without logging in reports a cancel, so the game is told in every case.
            SdkImpl.getInstance().getLoginListener().onCancel();
            closeDialog();

        } else if (viewId == ResUtil.getId(activity, "btn_login")) {
            doLogin(accountInput.getText().toString(), passwordInput.getText().toString());

        } else if (viewId == ResUtil.getId(activity, "tv_forget_password")) {
            new ForgetPasswordDialog().showDialog(activity);
            closeDialog();

        } else if (viewId == ResUtil.getId(activity, "tv_register_now")) {
            lastClickedId = viewId;
            new AccountRegisterDialog().showDialog(activity);
            closeDialog();

        } else if (viewId == ResUtil.getId(activity, "ll_auto_login")) {
            // The stored flag, not the icon, is the source of truth: the icon shows the new value
            // and the flag is written inverted.
            boolean autoLoginEnable = AccountStore.isAutoLogin(activity);
            if (autoLoginEnable) {
                autoLoginIcon.setImageResource(ResUtil.getDrawableId(activity, "game_sdk_uncheck"));
            } else {
                autoLoginIcon.setImageResource(ResUtil.getDrawableId(activity, "game_sdk_check"));
            }
            AccountStore.setAutoLogin(activity, !autoLoginEnable);

        } else if (viewId == ResUtil.getId(activity, "iv_show_password")) {
            // Only the exact hidden-password combination counts as hidden; any other input type
            // falls into the else branch and is switched back to hidden.
            if (passwordInput.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                showPasswordIcon.setImageResource(ResUtil.getDrawableId(activity, "game_sdk_show_password"));
            } else {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                showPasswordIcon.setImageResource(ResUtil.getDrawableId(activity, "game_sdk_hide_password"));
            }

        } else if (viewId == ResUtil.getId(activity, "ll_tourist_login")) {
            lastClickedId = viewId;
            new RegisterDialog().showDialog(activity);
            closeDialog();

        } else if (viewId == ResUtil.getId(activity, "iv_account_list")) {
            // Toggles the remembered-account list; picking an entry also hides it.
            if (accountListView.getVisibility() == View.VISIBLE) {
                accountListView.setVisibility(View.GONE);
            } else {
                accountListView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void doLogin(final String account, final String password) {
        // The validators return an error message, and an empty result means the value passed; the
        // message is then shown as a toast.
        if (!TextUtils.isEmpty(AppUtil.validateUserName(activity, account))) {
            ToastUtil.showToastOnUiThread(activity, AppUtil.validateUserName(activity, account));
            // On the auto-login path no dialog is visible yet, so a rejected saved credential
            // falls back to showing the form.
            showDialogIfHidden();
            return;
        }
        if (!TextUtils.isEmpty(AppUtil.validatePassword(activity, password))) {
            ToastUtil.showToastOnUiThread(activity, AppUtil.validatePassword(activity, password));
            showDialogIfHidden();
            return;
        }
        // The loading indicator is hidden in both callbacks; in onSuccess this happens after the
        // try/catch, so a malformed response hides it too.
        LoadingDialog.showLoading(activity);
        ApiClient.login(activity, account, password, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both keys are required, and a missing one throws JSONException, so nothing
                    // is stored and the listener gets onError instead of onSuccess.
                    String uid = jsonObject.getString("uid");
                    String sessionId = jsonObject.getString("sessionId");

                    // Everything is saved before the listener is told of success, so the game
                    // reads the new session and uid from AccountStore; the account is also added
                    // to the history that onActivityCreated lists.
                    AccountStore.saveSessionId(activity, sessionId);
                    AccountStore.saveUid(activity, uid);
                    AccountStore.saveAccount(activity, account);
                    AccountStore.savePassword(activity, password);
                    AccountStore.setHasLoggedIn(activity, true);
                    AccountStore.addAccountHistory(activity, account, password);

                    SdkImpl.getInstance().getLoginListener().onSuccess();
                    ToastUtil.showToastOnUiThread(activity, ResUtil.getString(activity, "game_sdk_win_login_success"));
                    closeDialog();

                    if (lastClickedId == ResUtil.getId(activity, "ll_tourist_login")) {
                        showEnterGameDialog(activity, account, password);
                        lastClickedId = 0;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    SdkImpl.getInstance().getLoginListener().onError();
                }

                LoadingDialog.hideLoading();
            }

            @Override
            public void onFailure(int errCode, String errMsg, Exception e) {
                SdkImpl.getInstance().getLoginListener().onError();
                ToastUtil.showToastOnUiThread(activity, errMsg);
                LoadingDialog.hideLoading();
                showDialogIfHidden();
            }
        });
    }

    // 自动登录失败时登录弹窗尚未显示，显示它以便手动登录
    private void showDialogIfHidden() {
        // isAdded is false while the dialog is not attached, which covers the auto-login case
        // where showDialog was never called.
        if (!isAdded()) {
            showDialog(activity);
        }
    }

    private void showEnterGameDialog(Context context, String userId, String password) {
        gameDialog = new Dialog(context, ResUtil.getStyleId(activity, "edit_AlertDialog_style"));
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(ResUtil.getLayoutId(activity, "activity_start_dialog"), null);
        View inGameLayout = layout.findViewById(ResUtil.getId(activity, "inGameLayout"));
        // The outer layout and the inner block get white rounded backgrounds with borders of
        // different widths and colours.
        setRoundedBackground(layout, 5, 15, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        setRoundedBackground(inGameLayout, 1, 10, Color.parseColor("#dcdcdc"), Color.parseColor("#ffffff"));
        gameDialog.setContentView(layout);

        TextView customStr = (TextView) gameDialog.findViewById(ResUtil.getId(activity, "customStr"));
        customStr.setText("账号：" + userId);
        TextView passwordStr = (TextView) gameDialog.findViewById(ResUtil.getId(activity, "passwordStr"));
        passwordStr.setText("密码：" + password);
        final TextView enterGameText = (TextView) gameDialog.findViewById(ResUtil.getId(activity, "inGame"));
        setRoundedBackground(enterGameText, 5, 10, Color.parseColor("#0086FF"), Color.parseColor("#0086FF"));
        gameDialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = gameDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Moves the window 40 pixels down from its default position; width and height come from
        // the dp fields converted to pixels.
        lp.y = 40;
        lp.width = AppUtil.dpToPx(activity, dialogWidthDp);
        lp.height = AppUtil.dpToPx(activity, dialogHeightDp);
        gameDialog.onWindowAttributesChanged(lp);
        enterGameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.dismiss();
                // Stops the countdown so the timer thread does not send more messages after the
                // dialog is gone.
                countdownTimer.cancel();
            }
        });
        // The timer runs on its own thread, so it posts the count here and the text and dialog are
        // changed in this handler instead.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Counts 4 to 1 update the button label; 0 closes the dialog and stops the timer.
                if (msg.what > 0) {
                    enterGameText.setText("进入游戏" + "(" + msg.what + "s)");
                } else {
                    if (gameDialog != null) {
                        gameDialog.dismiss();
                    }
                    countdownTimer.cancel();
                }
                super.handleMessage(msg);
            }
        };
        // A daemon timer, so it does not keep the process alive.
        countdownTimer = new Timer(true);
        TimerTask countdownTask = new TimerTask() {
            // Starts at 5 and drops by one per tick, never below 0: after 1 s the message is 4,
            // and after 5 s it is 0, which closes the dialog.
            int i = 5;

            public void run() {
                if (i > 0) {
                    i--;
                }
                Message message = new Message();
                message.what = i;
                handler.sendMessage(message);
            }
        };
        // First tick after one second, then every second.
        countdownTimer.schedule(countdownTask, 1000, 1000);
        gameDialog.show();
    }

    /**
     * Stroke width and corner radius are passed to GradientDrawable as pixels, not dp.
     */
    private void setRoundedBackground(View view, int strokeWidth, int cornerRadius, int strokeColor, int backgroundColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(gradientDrawable);
    }
}
