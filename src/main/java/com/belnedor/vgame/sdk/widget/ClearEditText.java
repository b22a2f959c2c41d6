/*
 * Text field with a clear icon drawn at its right edge; lifting a finger over that icon area
 * empties the field.
 */
package com.belnedor.vgame.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belnedor.vgame.sdk.util.ResUtil;

/**
 * 带清除图标的输入框，点击右侧图标清空内容
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The clear icon is set as the right compound drawable, which widens the total right
        // padding used by the hit test below.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, ResUtil.getDrawableId(context, "game_sdk_close"), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a width of 300 and a total right padding of 48, including the icon, a
        // touch released at x ≥ 252 clears the text and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
