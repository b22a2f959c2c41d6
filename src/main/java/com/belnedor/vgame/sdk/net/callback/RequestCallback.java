/*
 * Result of one server request, delivered on the main thread.
 */
package com.belnedor.vgame.sdk.net.callback;

/**
 * 网络请求回调，在主线程执行
 */
public interface RequestCallback {
    void onSuccess(String result);

    void onFailure(int errCode, String errMsg, Exception e);
}
