/*
 * List adapter that shows the names of accounts that have logged in before, one per row.
 */
package com.belnedor.vgame.sdk.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnedor.vgame.sdk.util.ResUtil;

import java.util.List;

/**
 * 登录过的账号列表
 */
public class AccountListAdapter extends ArrayAdapter<String> {

    public AccountListAdapter(Context context, List<String> accountNames) {
        // The row layout is looked up by name at run time, and ArrayAdapter fills each row with
        // the string's text.
        super(context, ResUtil.getLayoutId(context, "game_sdk_item_spinner_list"), accountNames);
    }
}
