/*
 * Holds one process-wide instance that pairs the Application, returned as the Context, with a
 * Handler bound to the main looper. initForMainUI must run before getSelf is used, since getSelf
 * returns null until then. Calling it again with the same Application keeps the instance and any
 * pending Handler work.
 */
package com.selvitia.transapp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局对象：应用上下文和主线程Handler
 */
public class GlobalBeans {
    private static GlobalBeans self;
    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GlobalBeans(Application application) {
        this.application = application;
    }

    public static void initForMainUI(Application application) {
        if (self == null || self.application != application) {
            self = new GlobalBeans(application);
        }
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    public Handler getHandler() {
        return handler;
    }

    public Context getContext() {
        return application;
    }

    // 退出时丢弃未执行的任务
    public void onTerminate() {
        // Passing null as the token removes every pending callback and message posted to this
        // Handler.
        handler.removeCallbacksAndMessages(null);
    }
}
