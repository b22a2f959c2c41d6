/*
 * Register dialog that reuses RegisterDialog but gives it its own title and leaves the user name
 * blank for the player to type.
 */
package com.belnedor.vgame.sdk.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belnedor.vgame.sdk.util.ResUtil;

/**
 * 注册账号弹窗：与一键注册相同，用户名由玩家填写
 */
public class AccountRegisterDialog extends RegisterDialog {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The parent has to run first, because the view only exists after onCreateView; the name
        // field is then cleared so that no generated name is left in it.
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(ResUtil.getId(activity, "tv_title"))).setText(ResUtil.getString(activity, "game_sdk_win_register_register"));
        ((EditText) getView().findViewById(ResUtil.getId(activity, "et_user_name"))).setText("");
    }
}
