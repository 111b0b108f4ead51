/*
 * Opens NaviActivity with a Fragment's class name and optional arguments in the Intent.
 * NaviActivity instantiates that class and sets the Bundle, which may be null, as the Fragment's
 * arguments.
 */
package com.selvitia.transapp.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvitia.transapp.ui.activity.NaviActivity;

/**
 * 打开承载Fragment的NaviActivity
 */
public class ActivitySwitcher {
    public static void startFragment(Activity activity, Class<?> fragment) {
        startFragment(activity, fragment, null);
    }

    public static void startFragment(Activity activity, Class<?> fragment, Bundle bundle) {
        Intent intent = new Intent(activity, NaviActivity.class);
        // Only the class name travels, so the Fragment class needs a public no-argument
        // constructor.
        intent.putExtra(NaviActivity.FRAGMENT, fragment.getName());
        intent.putExtra(NaviActivity.BUNDLE, bundle);
        activity.startActivity(intent);
    }
}
