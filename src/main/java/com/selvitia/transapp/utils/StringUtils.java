/*
 * Returns the current display width in pixels from the resources' display metrics.
 */
package com.selvitia.transapp.utils;

import android.content.Context;

public class StringUtils {
    // 屏幕宽度(px)
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
