/*
 * Shared SDK settings: the manifest meta-data name prefix and the prefix for generated user names.
 */
package com.belnedor.vgame.sdk;

public class SdkConfig {
    // AndroidManifest 中 meta-data 名称的前缀，如 VGAME_SDK_GAME_ID
    public static final String META_PREFIX = "VGAME_SDK";
    // 一键注册生成的用户名前缀
    public static String userNamePrefix = "vg";
}
