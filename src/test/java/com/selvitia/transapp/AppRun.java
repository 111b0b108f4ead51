/*
 * A Robolectric run that starts the app through the launch intent the package manager reports,
 * taps the agree button in the first dialog and waits for the home screen. It saves a PNG of each
 * screen under target/screens. save() draws an activity's window into a bitmap and, when a dialog
 * view is given, draws it centred on top, because the dialog has its own window that the
 * activity's decor view does not hold.
 */
package com.selvitia.transapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvitia.transapp.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: {@code mvn -B test -Dtest=AppRun}. Launches the app as the launcher does, accepts the
 * agreement, waits for the home screen and saves each screen it passed to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends Steps {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the intent, so this follows whatever activity the manifest
        // marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        save(welcome, dialog().getWindow().getDecorView(), "1-welcome.png");
        click(dialog().findViewById(R.id.tvAgreementRight));
        NaviActivity home = open(welcome);
        // A width above zero means the tab bar has been laid out, so the saved picture shows a
        // drawn home screen.
        until(() -> home.findViewById(R.id.tab).getWidth() > 0);
        save(home, null, "2-home.png");
    }

    static void save(Activity activity, View above, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (above != null) {
            // Centres the dialog: with a 1080 px wide screen and a 900 px wide dialog, it is
            // shifted right by (1080 - 900) / 2 = 90 px.
            canvas.translate((screen.getWidth() - above.getWidth()) / 2f, (screen.getHeight() - above.getHeight()) / 2f);
            above.draw(canvas);
        }
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when it cannot write, so a picture that was not saved fails
            // the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
