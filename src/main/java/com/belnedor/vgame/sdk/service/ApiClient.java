/*
 * Wrappers for the SDK server endpoints: each one puts its arguments into a form map and posts it
 * to one URL through RequestManager, and the result arrives on the callback on the main thread.
 */
package com.belnedor.vgame.sdk.service;

import android.content.Context;

import com.belnedor.vgame.sdk.UrlConfig;
import com.belnedor.vgame.sdk.net.RequestManager;
import com.belnedor.vgame.sdk.net.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 服务器接口
 */
public class ApiClient {

    public static void loadGameConfig(Context context, String gameId, RequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The game id is sent as text under the gameId key.
        params.put("gameId", gameId);
        RequestManager.getInstance().post(UrlConfig.CONFIG_URL, params, callback);
    }

    public static void login(Context context, String account, String password, RequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);
        RequestManager.getInstance().post(UrlConfig.LOGIN_URL, params, callback);
    }

    public static void register(Context context, String userName, String password, String registerType,
                                String code, String gameId, RequestCallback callback) {
        // All five fields are always sent, so none may be null, because RequestManager encodes
        // every value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("registerType", registerType);
        params.put("code", code);
        params.put("gameId", gameId);
        RequestManager.getInstance().post(UrlConfig.REGISTER_URL, params, callback);
    }

    public static void resetPassword(Context context, String account, String password, RequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The same account and password keys as login are sent, but to the reset endpoint.
        params.put("account", account);
        params.put("password", password);
        RequestManager.getInstance().post(UrlConfig.RESET_PASSWORD_URL, params, callback);
    }
}
