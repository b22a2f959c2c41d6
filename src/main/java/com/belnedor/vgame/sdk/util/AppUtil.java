/*
 * Small helpers: lenient integer parsing, reading a channel name from the APK's entry names,
 * empty-field checks that return a message, and converting dp to px.
 */
package com.belnedor.vgame.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtil {

    public static int parseInt(Object value) {
        try {
            // Any input is turned to text and trimmed first: " 42 " gives 42, while "abc" or null
            // (which becomes "null") fall to 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 渠道号由打包工具写在 APK 中，文件名为 META-INF/<key>_<渠道号>；没有时返回空字符串
     */
    public static String readApkChannel(Context context, String key) {
        // For key "ch", an entry named META-INF/ch_abc gives "abc".
        String prefix = "META-INF/" + key + "_";
        // try-with-resources closes the APK file on every path, including the early return.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    // The first matching entry wins; the entries are scanned in the order the zip
                    // gives them.
                    return name.substring(prefix.length());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 校验用户名，返回提示语，合法时返回空字符串
     */
    public static String validateUserName(Context context, String userName) {
        // Only emptiness is checked here, so any non-empty name passes.
        return TextUtils.isEmpty(userName) ? ResUtil.getString(context, "game_sdk_win_user_name_is_empty") : "";
    }

    /**
     * 校验密码，返回提示语，合法时返回空字符串
     */
    public static String validatePassword(Context context, String password) {
        return TextUtils.isEmpty(password) ? ResUtil.getString(context, "game_sdk_win_password_is_empty") : "";
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
