/*
 * Callback that reports whether initialisation succeeded or failed, with a message.
 */
package com.belnedor.vgame.sdk.listener;

/**
 * 初始化回调
 */
public interface InitListener {
    void onSuccess();

    void onError(String error);
}
