/*
 * Floating button laid over the activity's content. Tapping its logo shows or hides a menu, and
 * each menu item gets its click listener from the setters. The constructor inflates the layout and
 * attaches it at once, so one instance equals one view added to that activity.
 */
package com.belnedor.vgame.sdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnedor.vgame.sdk.model.GameConfig;
import com.belnedor.vgame.sdk.util.ResUtil;

/**
 * 游戏界面上的悬浮窗，点击图标展开或收起菜单
 */
public class FloatView {
    private Activity mActivity;
    /**
     * The root of the float layout; show and hide act on this root.
     */
    private View mRootView;
    /**
     * The menu panel inside the root; only its visibility changes.
     */
    private View mMenuView;

    public FloatView(Activity activity, GameConfig gameConfig) {
        this.mActivity = activity;
        // It is inflated with no parent; its layout params are supplied when it is added to the
        // content frame below.
        mRootView = LayoutInflater.from(activity).inflate(ResUtil.getLayoutId(activity, "game_sdk_weight_float_view"), null);
        mMenuView = mRootView.findViewById(ResUtil.getId(activity, "ll_float_view_menu"));
        mRootView.findViewById(ResUtil.getId(activity, "iv_float_view_logo")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the menu between VISIBLE and GONE; GONE also releases the space
                // the menu took up.
                mMenuView.setVisibility(mMenuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mRootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE hides the logo and the menu together, while the menu's own visibility is left as it
        // was.
        mRootView.setVisibility(View.GONE);
    }

    public void hideMenu() {
        mMenuView.setVisibility(View.GONE);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        setItemListener("ll_refresh", listener);
    }

    public void setGiftListener(View.OnClickListener listener) {
        setItemListener("ll_gift", listener);
    }

    public void setCustomerServiceListener(View.OnClickListener listener) {
        setItemListener("ll_customer_service", listener);
    }

    public void setMessageListener(View.OnClickListener listener) {
        setItemListener("ll_message", listener);
    }

    public void setPersonalCenterListener(View.OnClickListener listener) {
        setItemListener("ll_personal_center", listener);
    }

    private void setItemListener(String name, View.OnClickListener listener) {
        // The item id is resolved by name, so the inflated layout must contain a view with that
        // id.
        mRootView.findViewById(ResUtil.getId(mActivity, name)).setOnClickListener(listener);
    }
}
