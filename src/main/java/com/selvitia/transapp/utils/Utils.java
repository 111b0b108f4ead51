/*
 * Looks up the system navigation_bar_height dimension by name. It returns 0 when that resource is
 * absent, or when the device reports a permanent menu key, which is taken to mean there is no
 * on-screen bar.
 */
package com.selvitia.transapp.utils;

import android.content.Context;
import android.view.ViewConfiguration;

public class Utils {
    // 有虚拟导航栏时返回其高度，否则为0
    public static int getNavigationBarHeightIfRoom(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id <= 0 || ViewConfiguration.get(context).hasPermanentMenuKey()) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(id);
    }
}
