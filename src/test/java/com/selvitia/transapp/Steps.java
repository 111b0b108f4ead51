/*
 * Shared base for the Robolectric tests: helpers that start the app, tap, wait, and read the
 * latest dialog, popup, toast or fragment. StandIns is started once per class and reset before
 * each test along with AppConsts.state. After each test the EventBus default instance is cleared,
 * so subscribers left by earlier activities get no events. Each opened activity is built from the
 * intent its predecessor started, so a flow goes home() and then tap() or open() one step at a
 * time.
 */
package com.selvitia.transapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.standin.StandIns;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.activity.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** What a user does on the phone, shared by the tests: start the app, tap, wait, read what shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class Steps {
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void fresh() throws Exception {
        StandIns.reset();
        // home() waits for this to become non-empty, so it must be cleared for each test to see
        // its own fetch.
        AppConsts.state = "";
    }

    @After
    public void dropSubscribers() throws Exception {
        // Sets the private static field to null by reflection, so the next getDefault() builds a
        // fresh bus.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, 20 ms apart (about 10 s), running main-looper tasks in between;
        // the final check makes a timeout fail as an assertion.
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The activity that {@code from} started, created as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) throws Exception {
        // Takes the next started intent, which consumes it, so a second open() reads the start
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the view with this id and returns the screen it opened. */
    static <T extends Activity> T tap(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return open(from);
    }

    /** First launch from the launcher: the state flag has come, agree, and the home screen. */
    static NaviActivity home() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The agree button is tapped only after the state has arrived.
        until(() -> !AppConsts.state.isEmpty());
        click(dialog().findViewById(R.id.tvAgreementRight));
        return open(welcome);
    }

    static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails the test.
        assertTrue(view.performClick());
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    static View withText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match and throws when there is none.
        return found.get(0);
    }

    static View row(RecyclerView list, int position) {
        idle();
        // Idles first so pending layout places the row; a row that is not laid out gives null and
        // a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
