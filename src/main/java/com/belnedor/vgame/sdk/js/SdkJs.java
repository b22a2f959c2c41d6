/*
 * Bridge object that a game page's script calls to log out.
 */
package com.belnedor.vgame.sdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.belnedor.vgame.sdk.SdkImpl;
import com.tencent.smtt.sdk.WebView;

/**
 * 提供给游戏页面的 JS 接口，页面中以 SDK 调用，如 SDK.logout()
 */
public class SdkJs {
    /**
     * This is needed because script calls arrive on a non-main thread and the logout has to be
     * posted back onto the UI thread.
     */
    private Activity mActivity;

    public SdkJs(Activity activity, WebView webView) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void logout() {
        // 页面脚本不在主线程调用，切回主线程退出登录
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is posted rather than called directly so that the logout and any UI it
                // touches run on the main thread.
                SdkImpl.getInstance().logout();
            }
        });
    }
}
