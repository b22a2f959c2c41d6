/*
 * Looks up resources by name and type in the app's own package, so SDK code needs no generated R
 * class.
 */
package com.belnedor.vgame.sdk.util;

import android.content.Context;

/**
 * 按名称取资源，SDK 不依赖宿主的 R
 */
public class ResUtil {

    private static int getResourceId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        // With an unknown name the id is 0, and getString then throws Resources.NotFoundException.
        return context.getString(getResourceId(context, name, "string"));
    }

    public static int getId(Context context, String name) {
        // An unknown id name gives 0, so findViewById finds nothing and returns null.
        return getResourceId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, name, "style");
    }
}
