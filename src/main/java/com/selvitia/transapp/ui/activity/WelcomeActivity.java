/*
 * Shows a welcome screen that either asks the user to agree or, once they have agreed, waits a
 * short time before opening the main fragment screen. onCreate reads the stored agreement flag.
 * Without the flag, the dialog decides: it saves the flag and continues, or it exits. With the
 * flag, a delayed runnable starts a Timer whose task counts down and then calls enterApp. A
 * request started in onCreate stores a remote state value without blocking either path. onExit and
 * onDestroy stop the countdown, and onExit also terminates the shared GlobalBeans.
 */
package com.selvitia.transapp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gyf.immersionbar.ImmersionBar;
import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.GlobalBeans;
import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.lxBean;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.http.BaseCallback;
import com.selvitia.transapp.http.OkHttpHelper;
import com.selvitia.transapp.ui.fragment.fra.MainFra;
import com.selvitia.transapp.utils.SharePrefUtil;
import com.selvitia.transapp.view.AgreementDialog;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

public class WelcomeActivity extends BaseFragAct {
    private static final int SECOND = 1000;
    private GlobalBeans beans;
    private Context context;
    private Handler uiHandler;
    /**
     * Ticks left before entering the app. With 1 and a one-second period, the task decrements at 0
     * ms and enters at about 1000 ms.
     */
    private int downCount = 1;
    private boolean isAgree = false;
    private Timer timer;
    AgreementDialog agreementDialog;

    /**
     * Runs on the Timer's own thread, so enterApp hands the screen switch to the UI handler.
     * Calling cancel() stops further runs, so entry happens only once.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (downCount > 0) {
                downCount--;
            } else {
                enterApp();
                cancel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = this;

        GlobalBeans.initForMainUI(getApplication());
        beans = GlobalBeans.getSelf();
        uiHandler = beans.getHandler();
        // Defaults to false, so the first launch shows the agreement dialog.
        isAgree = SharePrefUtil.getBoolean(context, AppConsts.ISAGREE, false);
        agreementDialog = new AgreementDialog(context, new AgreementDialog.onRightClickListener() {
            @Override
            public void onRightClickListener() {
                // Saving the flag before leaving makes later launches skip the dialog and take the
                // timed path.
                SharePrefUtil.saveBoolean(context, AppConsts.ISAGREE, true);
                ActivitySwitcher.startFragment(WelcomeActivity.this, MainFra.class);
                finish();
            }

            @Override
            public void onLeftClickListener() {
                onExit();
            }
        });
        xnfy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        if (!isAgree) {

            agreementDialog.show();
        } else {
            // The timer starts 400 ms after onCreate, so with the countdown the screen stays up
            // about 1.4 seconds.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timer = new Timer();
                    timer.scheduleAtFixedRate(timerTask, 0, SECOND);
                }
            }, 400);
        }
    }

    // Fetches the remote state flag into AppConsts.state
    private void xnfy() {
        // Only onSuccess acts. On failure or error, AppConsts.state keeps whatever value it
        // already had.
        OkHttpHelper.getInstance().get(this, "http://203.0.113.10/api/projectoption/projectOption/getState?num=xnfy", new BaseCallback<lxBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, lxBean resultBean) {
                AppConsts.state = resultBean.state;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    private void enterApp() {
        // Posted to the UI handler because the caller runs on the Timer thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ActivitySwitcher.startFragment(WelcomeActivity.this, MainFra.class);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the dialog path was taken or the delayed start has not run yet.
        if (timer != null) timer.cancel();
    }

    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        onExit();
    }

    private void onExit() {

        // Cancelling the task keeps a running countdown from opening the main screen after exit.
        // It is harmless when the timer never started.
        timerTask.cancel();
        finish();
        if (beans != null)
            beans.onTerminate();
    }
}
