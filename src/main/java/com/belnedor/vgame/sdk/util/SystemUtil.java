/*
 * Renders a view into a bitmap and saves that bitmap to the device's image gallery.
 */
package com.belnedor.vgame.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

public class SystemUtil {

    /**
     * 把控件画成图片
     */
    public static Bitmap getViewBitmap(View view) {
        // The view has to be laid out already: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存到系统相册，玩家可在相册中找回账号和密码
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // The title gets the current time in ms, so each saved image has its own name.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "account_" + System.currentTimeMillis(), null);
    }
}
