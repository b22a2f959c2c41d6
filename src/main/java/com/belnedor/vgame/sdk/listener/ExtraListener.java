/*
 * Callback for the float menu's refresh action, which the game handles.
 */
package com.belnedor.vgame.sdk.listener;

/**
 * 悬浮窗菜单中交给游戏处理的操作
 */
public interface ExtraListener {
    void onRefresh();
}
