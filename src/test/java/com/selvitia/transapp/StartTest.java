/*
 * Tests launch: agreeing in the first dialog stores the agreement, reaches MainFra and fetches the
 * service state; disagreeing closes the app without opening anything; a launch with the agreement
 * already stored skips the dialog and opens home after the splash; back on the splash cancels
 * that. agreedLaunch() stores the agreement before building WelcomeActivity, so the dialog never
 * shows.
 */
package com.selvitia.transapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvitia.standin.StandIns;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.activity.WelcomeActivity;
import com.selvitia.transapp.ui.fragment.fra.MainFra;
import com.selvitia.transapp.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Start and agreement, and the service state flag. */
public class StartTest extends Steps {

    @Test
    public void agreeingStoresItAndOpensHome() throws Exception {
        NaviActivity home = home();
        assertTrue(SharePrefUtil.getBoolean(home, AppConsts.ISAGREE, false));
        assertTrue(fragment(home) instanceof MainFra);
        assertEquals("0", AppConsts.state);
        // The state request must show in StandIns' HTTP log, and its answer must be stored in
        // AppConsts.state.
        assertTrue(StandIns.httpLog().contains("GET http://203.0.113.10/api/projectoption/projectOption/getState?num=xnfy"));
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        click(dialog().findViewById(R.id.tvAgreementLeft));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(SharePrefUtil.getBoolean(welcome, AppConsts.ISAGREE, false));
    }

    @Test
    public void laterLaunchesOpenHomeAfterTheSplash() throws Exception {
        WelcomeActivity welcome = agreedLaunch();
        assertNull(dialog());
        // Moves the main looper's clock on by 400 ms so that a delayed start can run; until() then
        // waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainFra.class.getName(), shadowOf(welcome).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backOnTheSplashClosesAndNothingOpensLater() throws Exception {
        WelcomeActivity welcome = agreedLaunch();
        welcome.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both the looper clock and real time are moved on, so a start posted either way would
        // have happened before the checks.
        Thread.sleep(1500);
        idle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    static WelcomeActivity agreedLaunch() {
        SharePrefUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), AppConsts.ISAGREE, true);
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }
}
