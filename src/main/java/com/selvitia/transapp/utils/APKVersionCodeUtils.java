/*
 * Returns the installed app's versionCode from the package manager, or 0 if the app's own package
 * cannot be found.
 */
package com.selvitia.transapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {
    // 当前版本号
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
