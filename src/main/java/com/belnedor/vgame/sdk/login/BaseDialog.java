/*
 * Base for SDK dialogs. showDialog stores the activity and shows the fragment under its class name
 * as tag. onCreateView then inflates the subclass's layout by name and hands it to initViews, so
 * every resource lookup goes through the stored activity.
 */
package com.belnedor.vgame.sdk.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnedor.vgame.sdk.util.ResUtil;

/**
 * SDK 弹窗基类：子类给出布局名，并在 initViews 中绑定控件
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * This must be set before the view is created, since it is used to resolve layout and view ids
     * by name.
     */
    protected Activity activity;

    protected abstract String getLayoutName();

    protected abstract void initViews(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResUtil.getLayoutId(activity, getLayoutName()), container, false);
        initViews(view);
        return view;
    }

    public void showDialog(Activity activity) {
        this.activity = activity;
        // The simple class name is used as the tag, so a dialog can be found later with
        // findFragmentByTag(getSimpleName()).
        show(activity.getFragmentManager(), getClass().getSimpleName());
    }

    public void closeDialog() {
        // 未显示过的弹窗（如自动登录时的登录弹窗）无需关闭
        if (isAdded()) {
            // The state-loss variant lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }
}
