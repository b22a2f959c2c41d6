/*
 * Server endpoint URLs, all built from one base address, so changing BASE_URL moves every endpoint
 * at once.
 */
package com.belnedor.vgame.sdk;

public class UrlConfig {
    // SDK 服务器地址：本机的替身服务器 stubs/SdkServer.java
    public static final String BASE_URL = "http://localhost:18080";
    /**
     * The page the game is loaded from; the from=sdk query parameter is sent with every load of
     * it.
     */
    public static final String GAME_URL = BASE_URL + "/game?from=sdk";
    public static final String CONFIG_URL = BASE_URL + "/sdk/config";
    public static final String LOGIN_URL = BASE_URL + "/sdk/login";
    public static final String REGISTER_URL = BASE_URL + "/sdk/register";
    public static final String RESET_PASSWORD_URL = BASE_URL + "/sdk/reset_password";
}
