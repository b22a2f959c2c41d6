/*
 * Callback that reports login success, failure or cancellation.
 */
package com.belnedor.vgame.sdk.listener;

/**
 * 登录回调
 */
public interface LoginListener {
    void onSuccess();

    void onError();

    void onCancel();
}
