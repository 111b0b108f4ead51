package com.selvitia.transapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.king.app.updater.service.DownloadService;
import com.selvitia.standin.StandIns;
import com.selvitia.transapp.http.OkHttpHelper;
import com.selvitia.transapp.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;

import okhttp3.OkHttpClient;

/** Update: the latest version asked on open, its mark, the download, the empty link. */
public class UpdateTest extends Steps {

    /**
     * Taps imSet on the home screen and waits until the version label has text, so callers assert
     * only after the version answer is shown.
     */
    static NaviActivity set() throws Exception {
        NaviActivity set = tap(home(), R.id.imSet);
        until(() -> ((TextView) set.findViewById(R.id.tvBanben)).length() > 0);
        return set;
    }

    @Test
    public void newerVersionIsMarkedAndDownloads() throws Exception {
        // setVersion stores this as the download link, and HttpStandIn serves its fixed file to
        // any request whose path equals this link's path.
        String link = "http://203.0.113.10:8088/download/transapp-3.0.apk";
        StandIns.setVersion("3", "3.0", link, "更快", "2026-12-18");
        NaviActivity set = set();
        assertEquals("V3.0", ((TextView) set.findViewById(R.id.tvBanben)).getText().toString());
        assertEquals(View.VISIBLE, set.findViewById(R.id.tvBanbenhao).getVisibility());
        click(set.findViewById(R.id.llGengxin));
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric's bindService hands out only a binder registered this way, so the service is
        // created and registered before the agree tap that leads to the download.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
        click(popup().getContentView().findViewById(R.id.tv_agree));
        Dialog progress = dialog();
        assertTrue(progress instanceof ProgressDialog);
        assertEquals("更快 2026-12-18", shadowOf(progress).getTitle() + " " + shadowOf((ProgressDialog) progress).getMessage());
        // The download counts as done once the app starts an activity; peek leaves that intent
        // queued for getNextStartedActivity below.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        assertEquals("com.selvitia.transapp.AppUpdaterFileProvider",
                shadowOf(app).getNextStartedActivity().getData().getAuthority());
        // 49152 is 48 * 1024, the length of HttpStandIn.APK, so the whole served body reached the
        // file.
        assertEquals(49152, new File(app.getExternalFilesDir(null), "apk/transapp-3.0.apk").length());
        assertTrue(StandIns.httpLog().contains("GET " + link));
    }

    @Test
    public void leavingBeforeTheAnswerKeepsTheAppUp() throws Exception {
        StandIns.setVersion("3", "3.0", null, null, null);
        NaviActivity home = home();
        Field field = OkHttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(OkHttpHelper.getInstance());
        Semaphore left = new Semaphore(0);
        // Swaps in a copy of the helper's private client whose interceptor waits on a semaphore
        // with no permits, holding the version request until the screen is destroyed.
        field.set(OkHttpHelper.getInstance(), client.newBuilder().addInterceptor(chain -> {
            left.acquireUninterruptibly();
            return chain.proceed(chain.request());
        }).build());
        try {
            click(home.findViewById(R.id.imSet));
            Robolectric.buildActivity(NaviActivity.class, shadowOf(home).getNextStartedActivity()).setup().pause().stop().destroy();
            left.release();
            // newBuilder shares the dispatcher with the original client, so this count includes
            // the held call and falls to zero once it has finished.
            until(() -> client.dispatcher().runningCallsCount() == 0);
            idle();
        } finally {
            // Restores the original client even when a step fails, so the blocking interceptor
            // does not stay on the helper for later tests.
            field.set(OkHttpHelper.getInstance(), client);
        }
    }

    @Test
    public void emptyLinkGivesItsNotice() throws Exception {
        // An empty string is not null, so setVersion keeps it instead of falling back to LINK.
        StandIns.setVersion("2", "1.1", "", null, null);
        NaviActivity set = set();
        click(set.findViewById(R.id.llGengxin));
        assertEquals(set.getString(R.string.Download_link_error), toast());
    }

    @Test
    public void latestVersionSaysSo() throws Exception {
        StandIns.setVersion("1", "1.0", null, null, null);
        NaviActivity set = set();
        assertEquals(View.GONE, set.findViewById(R.id.tvBanbenhao).getVisibility());
        click(set.findViewById(R.id.llGengxin));
        assertEquals(set.getString(R.string.The_current_version_is_the_latest),
                ((TextView) dialog().findViewById(R.id.tvDialogContent)).getText().toString());
    }
}
