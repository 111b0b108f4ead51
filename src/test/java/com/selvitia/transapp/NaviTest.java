/*
 * Tests the navigation bar of NaviActivity: hidden on home, a title and clean icon on the notice
 * screen, and back finishing each screen; and that a fragment implementing the actlink interfaces
 * changes the bar. Hooks appends one letter per hook to the static log, so the final string
 * records which hooks ran and in what order.
 */
package com.selvitia.transapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import com.selvitia.transapp.actlink.*;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.TitleFragment;

import org.junit.Test;

/** The navigation bar and its actlink hooks. */
public class NaviTest extends Steps {
    /**
     * Static because Hooks is created by the activity, not by the test; fresh() does not reset it,
     * and only hooksDecorateTheBarAndHandleItsTaps writes to it.
     */
    static String log = "";

    @Test
    public void screensShowTheirBarAndBackFinishes() throws Exception {
        NaviActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.rlNavi).getVisibility());
        NaviActivity set = tap(home, R.id.imSet);
        NaviActivity system = tap(tap(set, R.id.llMessage), R.id.llXitong);
        assertEquals("系统通知", "" + system.titleTv.getText());
        ImageView clean = system.findViewById(R.id.imNaviRight);
        assertEquals(R.mipmap.clean, shadowOf(clean.getDrawable()).getCreatedFromResId());
        click(clean);
        assertEquals("已清空未读消息", toast());
        click(system.findViewById(R.id.llNaviLeft));
        assertTrue(system.isFinishing());
        NaviActivity web = tap(set, R.id.llFuwu);
        assertEquals("服务条款", "" + web.titleTv.getText());
        click(web.findViewById(R.id.llNaviLeft));
        assertTrue(web.isFinishing());
    }

    @Test
    public void hooksDecorateTheBarAndHandleItsTaps() throws Exception {
        NaviActivity home = home();
        // Starts a screen with Hooks as its fragment; open() then builds the activity from that
        // intent.
        ActivitySwitcher.startFragment(home, Hooks.class);
        NaviActivity screen = open(home);
        TextView right = screen.findViewById(R.id.tvNaviRight);
        assertEquals("设置", "" + ((TextView) screen.findViewById(R.id.tvNaviLeft)).getText());
        // The right text is rightText() with the exclamation mark that decorRightBtn appends.
        assertEquals("保存!", "" + right.getText());
        click(right);
        click(screen.findViewById(R.id.llNaviLeft));
        // onLeftClicked returns true, so the back tap counts as handled and the screen stays open.
        assertFalse(screen.isFinishing());
        // Expected order: B and A around the content view, L and R when the texts are read, D when
        // the right button is decorated, then C and K from the two taps.
        assertEquals("BALRDCK", log);
    }

    public static class Hooks extends TitleFragment implements ActDecorator, NaviLeftText,
            NaviRightListener, NaviRightDecorator, NaviLeftListener {
        public void beforeContentView() { log += "B"; }
        public void afterContentView() { log += "A"; }
        public int leftText() { log += "L"; return R.string.set; }
        public String rightText() { log += "R"; return "保存"; }
        public void decorRightBtn(TextView t) { log += "D"; t.append("!"); }
        public void onRightClicked(View v) { log += "C"; }
        public boolean onLeftClicked() { log += "K"; return true; }
    }
}
