/*
 * Runs a web game inside a WebView and ties it to the SdkImpl singleton. onCreate registers the
 * init, login, logout and refresh listeners before calling init, so they are in place when the SDK
 * reports back. A successful init sets the orientation and starts login. A successful login builds
 * a fresh WebView, attaches the SDK's JavaScript, hides the splash and loads the game URL. Logout
 * clears cookies and cache and shows the splash again, and refresh clears the cache and reloads.
 * Resume and pause are passed to the SDK and show or hide its floating view, and the back key
 * needs two presses to finish.
 */
package com.cy.vgame.yyjiasy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cy.vgame.yyjiasy.R;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belnedor.vgame.sdk.SdkImpl;
import com.belnedor.vgame.sdk.listener.ExtraListener;
import com.belnedor.vgame.sdk.listener.InitListener;
import com.belnedor.vgame.sdk.listener.LoginListener;
import com.belnedor.vgame.sdk.listener.LogoutListener;
import com.belnedor.vgame.sdk.util.ToastUtil;

public class MainActivity extends Activity {
    private FrameLayout flContent;
    private ImageView ivSplash;

    // 第一次按返回键时间
    private long mLastPressTime = 0;
    /**
     * Null until the first successful login, then replaced by a new instance on each later login.
     */
    private WebView mWebView;
    /**
     * Same object as this, kept so the anonymous listeners can pass the activity to the SDK and to
     * Toast.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 避免应用内跳转到别的app后，然后通过app的icon进来，应用会重新走主页的onCreate
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a relaunch from the launcher icon (MAIN action plus LAUNCHER category) is
            // dropped, and only when this instance is not the task root; any other intent goes on
            // to a normal start.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_main);
        mActivity = this;
        //  初始化控件
        initView();
        // All listeners must be set before init on the last lines of this method, because init
        // reports through them.
        SdkImpl.getInstance().setInitListener(new InitListener() {
            @Override
            public void onSuccess() {
                if (SdkImpl.getInstance().isVerticalScreen()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                }
                // Orientation is fixed before login starts, so the login UI and the game page open
                // in the orientation the SDK asks for.
                SdkImpl.getInstance().login();
            }

            @Override
            public void onError(String error) {
                // An init failure only shows the error text: login is not started and the splash
                // stays visible.
                Toast.makeText(mActivity, error, Toast.LENGTH_LONG).show();
            }
        });
        SdkImpl.getInstance().setLoginListener(new LoginListener() {
            @Override
            public void onSuccess() {
                // The WebView exists only after a successful login; the logout and refresh
                // listeners dereference it, so they rely on login having succeeded first. A login
                // after a logout replaces the previous one.
                if (mWebView != null) {
                    flContent.removeView(mWebView);
                    mWebView.destroy();
                }
                mWebView = new WebView(mActivity);
                mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                flContent.addView(mWebView);
                // The JavaScript is attached before loadUrl, so the game page can reach it from
                // its first script.
                SdkImpl.getInstance().addJavaScript(mWebView);
                initWebView();
                ivSplash.setVisibility(View.GONE);
                mWebView.loadUrl(SdkImpl.getInstance().getGameUrl());
                SdkImpl.getInstance().showFloatView(mActivity);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
        SdkImpl.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
                // 清除Cookie
                Utils.removeAllCookie(mActivity);
                mWebView.clearCache(true);
                mWebView.loadUrl("");
                // The WebView is hidden, not destroyed; the next login success removes and
                // destroys it.
                mWebView.setVisibility(View.GONE);
                ivSplash.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
        SdkImpl.getInstance().setExtraListener(new ExtraListener() {
            @Override
            public void onRefresh() {
                // 刷新游戏
                mWebView.clearCache(true);
                // Because the cache was just cleared, the reload fetches the page again instead of
                // using cached files.
                mWebView.reload();
            }
        });
        SdkImpl.getInstance().init(mActivity);
        // Called after init, so the SDK has already started setup when it receives the create
        // event.
        SdkImpl.getInstance().onCreate(mActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkImpl.getInstance().onResume(mActivity);
        // The floating view is shown on every resume, as well as after each login success, and
        // hidden again in onPause.
        SdkImpl.getInstance().showFloatView(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("MainActivity", "--------onPause----->");
        SdkImpl.getInstance().onPause(mActivity);
        SdkImpl.getInstance().hideFloatView(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Still null if no login succeeded, so destroy is skipped.
        if (mWebView != null) {
            mWebView.destroy();
        }
        SdkImpl.getInstance().onDestroy(mActivity);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The gap must exceed 2000 ms to count as a first press. For example, with
            // mLastPressTime 0 a press at 10000 ms shows the toast and stores 10000; a press at
            // 11500 ms gives 1500, which is not above 2000, so the activity finishes.
            if (System.currentTimeMillis() - mLastPressTime > 2000) {
                ToastUtil.showToastOnUiThread(this, getString(R.string.toast_exit_app));
                mLastPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        // False is returned for every key, the back key included.
        return false;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
    }

    /**
     * Called after the JavaScript is attached and before the game URL is loaded, so these settings
     * are in place for the first page.
     */
    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

        });
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no size limit on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the directory if it is missing.
        settings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        // Like the app cache path, these directories are private to the app and are created by
        // getDir when missing.
        settings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }


}
