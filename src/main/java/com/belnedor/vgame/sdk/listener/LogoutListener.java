/*
 * Callback that reports logout success, failure or cancellation.
 */
package com.belnedor.vgame.sdk.listener;

/**
 * 退出登录回调
 */
public interface LogoutListener {
    void onSuccess();

    void onError();

    void onCancel();
}
