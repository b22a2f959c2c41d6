/*
 * Clears every cookie kept by the smtt WebView cookie store; MainActivity calls it on logout so
 * the next session starts without the old login cookies.
 */
package com.cy.vgame.yyjiasy.activity;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

public class Utils {
    public static void removeAllCookie(Context context) {
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
    }

}
