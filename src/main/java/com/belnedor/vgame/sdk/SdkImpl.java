/*
 * Acts as the SDK's single entry point: a lazily created singleton that loads the game's setup,
 * tracks the host activity, and exposes account data and a floating menu. init reads the game id
 * from manifest meta-data, then asks the server for the game config; a config that parses sets
 * mInitialized and is reported to the init listener. onCreate stores the activity that login,
 * logout, the menu dialogs and the JavaScript bridge all use. onDestroy drops the floating view
 * and clears mInitialized. The init listener must be set before init, because both callback paths
 * call it directly.
 */
package com.belnedor.vgame.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.belnedor.vgame.sdk.service.AccountStore;
import com.belnedor.vgame.sdk.service.ApiClient;
import com.belnedor.vgame.sdk.data.GameConfigParser;
import com.belnedor.vgame.sdk.js.SdkJs;
import com.belnedor.vgame.sdk.listener.ExtraListener;
import com.belnedor.vgame.sdk.listener.InitListener;
import com.belnedor.vgame.sdk.listener.LoginListener;
import com.belnedor.vgame.sdk.listener.LogoutListener;
import com.belnedor.vgame.sdk.listener.SdkListener;
import com.belnedor.vgame.sdk.login.LoginDialog;
import com.belnedor.vgame.sdk.login.WebViewDialog;
import com.belnedor.vgame.sdk.model.GameConfig;
import com.belnedor.vgame.sdk.net.RequestManager;
import com.belnedor.vgame.sdk.net.callback.RequestCallback;
import com.belnedor.vgame.sdk.util.AppUtil;
import com.belnedor.vgame.sdk.util.ResUtil;
import com.belnedor.vgame.sdk.util.ToastUtil;
import com.belnedor.vgame.sdk.widget.FloatView;

public class SdkImpl implements SdkListener {
    /**
     * Set true only after a server config parses, and cleared by onDestroy; showFloatView does
     * nothing while it is false.
     */
    private boolean mInitialized = false;
    private String channelId;
    /**
     * Comes only from onCreate, so login, logout, the menu dialogs and addJavaScript work on
     * whatever activity was last created.
     */
    private Activity mActivity;
    private int mGameId;
    private boolean mIsVerticalScreen;

    /**
     * The holder class is initialised on the first getInstance call, so the JVM builds INSTANCE
     * once and lazily, with no explicit locking.
     */
    private static final class SingletonHolder {
        private static final SdkImpl INSTANCE = new SdkImpl();
    }

    public static SdkImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stays null until the config request succeeds and parses.
     */
    private GameConfig mGameConfig;
    /**
     * Assigned in init; getGameUrl and the account getters read through it, so they need init to
     * have run first.
     */
    private Context mContext;
    private InitListener mInitListener;
    private LoginListener mLoginListener;
    private ExtraListener mExtraListener;
    private LogoutListener mLogoutListener;

    @Override
    public void init(Context context) {
        this.mContext = context;
        RequestManager.getInstance().init(context);
        try {
            // Without GET_META_DATA appInfo.metaData is not filled in.
            ApplicationInfo appInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // The game id comes from the manifest meta-data entry whose key is META_PREFIX
            // followed by "_GAME_ID".
            this.mGameId = AppUtil.parseInt(bundle.get(SdkConfig.META_PREFIX + "_GAME_ID"));
            channelId = AppUtil.readApkChannel(this.mContext, "CHANNEL");


            // Copies the id into GameInfo's static fields, so code without an SdkImpl reference
            // can read it as an int or a string.
            GameInfo.gameId = mGameId;
            GameInfo.gameIdStr = mGameId + "";

            Log.e("gameid","gameid00-----="+mGameId +";mChannelId="+channelId);

            // The request runs asynchronously: init returns before either callback, and readiness
            // is known only through the init listener.
            ApiClient.loadGameConfig(this.mContext, GameInfo.gameId + "", new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    mGameConfig = GameConfigParser.parse(result);
                    if (mGameConfig == null) {
                        SdkImpl.this.mInitListener.onError(ResUtil.getString(SdkImpl.this.mActivity, "game_sdk_return_data_error_from_server"));
                    } else {
                        // Orientation is cached before onSuccess fires, so the listener can
                        // already query isVerticalScreen.
                        SdkImpl.this.mIsVerticalScreen = SdkImpl.this.mGameConfig.isVerticalScreen();
                        SdkImpl.this.mInitialized = true;
                        SdkImpl.this.mInitListener.onSuccess();
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg, Exception e) {
                    // Failure goes to the init listener, as a config that doesn't parse does;
                    // mInitialized stays false.
                    SdkImpl.this.mInitListener.onError(errMsg);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; no listener is told, and mInitialized stays false.
            e.printStackTrace();
        }
    }

    @Override
    public void login() {
        // The dialog is built on the activity stored by onCreate, and no reference to it is kept
        // here.
        new LoginDialog(this.mActivity);
    }

    @Override
    public void logout() {
        // Clears the logged-in flag first, then reopens login, then notifies the logout listener
        // and finally shows the toast.
        AccountStore.setHasLoggedIn(this.mActivity, false);
        getInstance().login();
        this.mLogoutListener.onSuccess();
        ToastUtil.showToastOnUiThread(this.mActivity, ResUtil.getString(this.mActivity, "game_sdk_win_logout_success"));
    }

    @Override
    public String getGameUrl() {
        Log.e("gameid","gameid="+mGameId);
        // Parameters are appended with "&"; for example, game id 42 and session "abc" add
        // "&id=42&sessionId=abc" to GAME_URL.
        return UrlConfig.GAME_URL + "&id=" + mGameId + "&sessionId=" + AccountStore.getSessionId(this.mContext);
    }

    private FloatView mFloatView;


    @Override
    public void showFloatView(Activity activity) {
        if (this.mInitialized) {
            // The view is created and wired only once and then reused, so later calls with another
            // activity still show the first one until onDestroy clears it.
            if (this.mFloatView == null) {
                this.mFloatView = new FloatView(activity, this.mGameConfig);
                setupFloatViewListeners();
            }
            this.mFloatView.show();
        }
    }

    @Override
    public void hideFloatView(Activity activity) {
        // Does nothing if showFloatView never built a view.
        if (this.mFloatView != null) {
            this.mFloatView.hide();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // Nulling the view lets the next showFloatView build a fresh one. Clearing the flag keeps
        // the menu hidden until init succeeds again.
        this.mFloatView = null;
        this.mInitialized = false;
    }

    @Override
    public String getUid() {
        return AccountStore.getUid(this.mContext);
    }

    @Override
    public String getUserName() {
        return AccountStore.getAccount(this.mContext);
    }

    @Override
    public String getSessionId() {
        return AccountStore.getSessionId(this.mContext);
    }

    @Override
    public int getGameId() {
        return this.mGameId;
    }

    @Override
    public boolean isVerticalScreen() {
        // Returns false until a config has parsed.
        return this.mIsVerticalScreen;
    }

    @Override
    public String getSplashUrl() {
        // mGameConfig stays null until a config has parsed, so call this only after the init listener
        // reported success.
        return this.mGameConfig.getSplashUrl();
    }

    @Override
    public void setInitListener(InitListener initListener) {
        this.mInitListener = initListener;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.mLoginListener = loginListener;
    }

    @Override
    public void setLogoutListener(LogoutListener logoutListener) {
        this.mLogoutListener = logoutListener;
    }

    @Override
    public void setExtraListener(ExtraListener extraListener) {
        this.mExtraListener = extraListener;
    }

    @Override
    public void addJavaScript(WebView webView) {
        // Exposes an SdkJs bridge to page scripts under the name "SDK", built on the activity
        // stored by onCreate.
        webView.addJavascriptInterface(new SdkJs(this.mActivity, null), "SDK");
    }

    /**
     * Exposes the listeners that were registered here to code outside this class.
     */
    public LoginListener getLoginListener() {
        return this.mLoginListener;
    }

    public LogoutListener getLogoutListener() {
        return this.mLogoutListener;
    }

    // Each float view menu item opens its page and collapses the menu.
    private void setupFloatViewListeners() {
        // Guards against wiring a view that has not been created yet.
        if (this.mFloatView != null) {
            this.mFloatView.setRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refresh is handed to the extra listener, so setExtraListener must have been
                    // called before the menu is used.
                    SdkImpl.this.mExtraListener.onRefresh();
                    SdkImpl.this.mFloatView.hideMenu();
                }
            });
            this.mFloatView.setGiftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title comes from a string resource and the URL from mGameConfig, read at
                    // click time. That config is non-null here, because the view exists only after
                    // init succeeded.
                    new WebViewDialog(SdkImpl.this.mActivity, ResUtil.getString(SdkImpl.this.mActivity, "game_sdk_win_gift"), SdkImpl.this.mGameConfig.getGiftUrl()).show(SdkImpl.this.mActivity);
                    SdkImpl.this.mFloatView.hideMenu();
                }
            });
            this.mFloatView.setCustomerServiceListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as the gift item, using the customer-service title and URL.
                    new WebViewDialog(SdkImpl.this.mActivity, ResUtil.getString(SdkImpl.this.mActivity, "game_sdk_win_customer_service"), SdkImpl.this.mGameConfig.getCustomerServiceUrl()).show(SdkImpl.this.mActivity);
                    SdkImpl.this.mFloatView.hideMenu();
                }
            });
            this.mFloatView.setMessageListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern, using the message title and URL.
                    new WebViewDialog(SdkImpl.this.mActivity, ResUtil.getString(SdkImpl.this.mActivity, "game_sdk_win_message"), SdkImpl.this.mGameConfig.getMessageUrl()).show(SdkImpl.this.mActivity);
                    SdkImpl.this.mFloatView.hideMenu();
                }
            });
            this.mFloatView.setPersonalCenterListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern, using the personal-centre title and URL, and the menu
                    // collapses after the dialog opens.
                    new WebViewDialog(SdkImpl.this.mActivity, ResUtil.getString(SdkImpl.this.mActivity, "game_sdk_win_personal_center"), SdkImpl.this.mGameConfig.getPersonalCenterUrl()).show(SdkImpl.this.mActivity);
                    SdkImpl.this.mFloatView.hideMenu();
                }
            });
        }
    }
}
