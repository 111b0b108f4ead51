/*
 * Shows a short toast using the context held by GlobalBeans.
 */
package com.selvitia.transapp.utils;

import android.os.Looper;
import android.widget.Toast;

import com.selvitia.transapp.GlobalBeans;

/**
 * 提示，任何线程都可调用
 */
public class ToastUtil {
    public static void show(final String msg) {
        final GlobalBeans beans = GlobalBeans.getSelf();
        // Off the main thread, the call reposts itself through the GlobalBeans handler, where the
        // thread check runs again.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(beans.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            beans.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }
}
