/*
 * Stores login state and credentials in one private SharedPreferences file. Each getter has a
 * default for a missing key: false for flags, and an empty string for text. The account history is
 * a single JSON object string that maps each account to its password, and addAccountHistory reads
 * it, changes it and writes it back.
 */
package com.belnedor.vgame.sdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号信息，保存在 SharedPreferences 中
 */
public class AccountStore {
    private static final String PREFS_NAME = "game_sdk_account";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app's own user id.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, though later reads in this process already see
        // the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean hasLoggedIn(Context context) {
        return prefs(context).getBoolean("has_logged_in", false);
    }

    public static void setHasLoggedIn(Context context, boolean hasLoggedIn) {
        prefs(context).edit().putBoolean("has_logged_in", hasLoggedIn).apply();
    }

    public static boolean isAutoLogin(Context context) {
        return prefs(context).getBoolean("auto_login", false);
    }

    public static void setAutoLogin(Context context, boolean autoLogin) {
        prefs(context).edit().putBoolean("auto_login", autoLogin).apply();
    }

    public static String getAccount(Context context) {
        return prefs(context).getString("account", "");
    }

    public static void saveAccount(Context context, String account) {
        putString(context, "account", account);
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", "");
    }

    public static void savePassword(Context context, String password) {
        putString(context, "password", password);
    }

    public static String getSessionId(Context context) {
        return prefs(context).getString("session_id", "");
    }

    public static void saveSessionId(Context context, String sessionId) {
        putString(context, "session_id", sessionId);
    }

    public static String getUid(Context context) {
        return prefs(context).getString("uid", "");
    }

    public static void saveUid(Context context, String uid) {
        putString(context, "uid", uid);
    }

    /**
     * 登录过的账号和密码，按首次登录的先后排列
     */
    public static LinkedHashMap<String, String> getAccountHistory(Context context) {
        // The history is copied into an ordered map, so the list of past accounts keeps the order
        // held in the stored JSON.
        LinkedHashMap<String, String> history = new LinkedHashMap<String, String>();
        try {
            // An empty object is the default, so with no history yet this returns an empty map.
            JSONObject json = new JSONObject(prefs(context).getString("account_history", "{}"));
            Iterator<String> accounts = json.keys();
            while (accounts.hasNext()) {
                String account = accounts.next();
                history.put(account, json.getString(account));
            }
        } catch (JSONException e) {
            // When the stored text is damaged, the entries read before the error are returned, and
            // these may be none at all.
            e.printStackTrace();
        }
        return history;
    }

    public static void addAccountHistory(Context context, String account, String password) {
        try {
            // The whole history is rewritten on every call; an account that is added again has its
            // password overwritten, for example {"a":"1"} plus (a, 2) becomes {"a":"2"}.
            putString(context, "account_history", new JSONObject(getAccountHistory(context)).put(account, password).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
