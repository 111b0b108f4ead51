/*
 * Tests that the home screen seeds the language lists into shared preferences on first start, that
 * its two tabs and SendmessageBean events posted on EventBus drive the pager, and that a state
 * other than the default removes the tabs and disables settings. page() asks the adapter for the
 * fragment at the current item, and post() sends an event with only its type set.
 */
package com.selvitia.transapp;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.selvitia.standin.StandIns;
import com.selvitia.transapp.bean.*;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.fra.*;
import com.selvitia.transapp.utils.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The home screen, and its side of the service state flag. */
public class HomeTest extends Steps {

    @Test
    public void homeSeedsLanguagesAndDrivesItsTabs() throws Exception {
        NaviActivity home = home();
        Gson gson = new Gson();
        DataListBean[] asset = gson.fromJson(new GetJsonDataUtil().getJson(home, "language.json"), DataListBean[].class);
        // Every language from the asset is expected to be stored as checked, so the JSON of the
        // whole list is compared.
        for (DataListBean b : asset) b.check = true;
        assertEquals(gson.toJson(asset), gson.toJson(SharePrefUtil.getDataList(home, "Alllanguage")));
        String lately = "";
        for (DataListBean b : SharePrefUtil.getDataList(home, "Latelylanguage")) lately += b.Chinese;
        assertEquals("中文英文", lately);
        ViewGroup tab = home.findViewById(R.id.tab);
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals("语音文本", "" + ((TextView) tab.getChildAt(0)).getText() + ((TextView) tab.getChildAt(1)).getText());
        click(tab.getChildAt(1));
        assertTrue(page(pager) instanceof TextFra);
        click(tab.getChildAt(0));
        assertTrue(page(pager) instanceof VoiceFra);
        // An EDIT event is expected to move the pager to the second page, index 1.
        post("EDIT");
        assertEquals(1, pager.getCurrentItem());
        // Action 0 is a down at (9, 9); after UP the pager is expected to refuse this touch, and
        // after DOWN to accept it again.
        MotionEvent down = MotionEvent.obtain(0, 0, 0, 9, 9, 0);
        post("UP");
        assertFalse(pager.onTouchEvent(down));
        post("DOWN");
        assertTrue(pager.onTouchEvent(down));
        assertTrue(fragment(tap(home, R.id.imSet)) instanceof SetFra);
        MainFra main = fragment(home);
        // Detaching and reattaching MainFra rebuilds its view; the pager that comes back must
        // still have two pages and two page views, not more.
        home.getSupportFragmentManager().beginTransaction().detach(main).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(main).commitNow();
        idle();
        pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void otherStateShowsNoTabsAndNoSettings() throws Exception {
        // Set before home(), which waits until the app has received a non-empty state.
        StandIns.setState("1");
        NaviActivity home = home();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.tab)).getChildCount());
        assertFalse(home.findViewById(R.id.imSet).isEnabled());
    }

    static Object page(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static void post(String type) {
        SendmessageBean bean = new SendmessageBean();
        bean.type = type;
        EventBus.getDefault().post(bean);
    }
}
