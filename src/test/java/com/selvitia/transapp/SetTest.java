/*
 * Tests the settings screen: the language popup with its recent list, per-language switches and
 * the switch-all toggle; clearing the voice history; and the web, message, notice and about pages
 * it opens. set() opens home and then settings, keeping home for later checks. on() joins the
 * Chinese names of the languages stored as checked, and mark() reads which drawable a row's check
 * icon was made from.
 */
package com.selvitia.transapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.fra.IdeaFra;
import com.selvitia.transapp.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The settings screen and the pages it opens. */
public class SetTest extends Steps {
    NaviActivity home;

    NaviActivity set() throws Exception {
        home = home();
        return tap(home, R.id.imSet);
    }

    static String text(NaviActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String on() {
        String s = "";
        for (DataListBean b : SharePrefUtil.getDataList(home, "Alllanguage")) if (b.check) s += b.Chinese;
        return s;
    }

    static int mark(RecyclerView list, int pos) {
        return shadowOf(((ImageView) row(list, pos).findViewById(R.id.imCheck)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A tall screen so that the rows the test reads are laid out; row() fails on a row that is not
     * laid out.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void languageSettings() throws Exception {
        NaviActivity set = set();
        // Eight recent languages are stored, but the popup is expected to show six, newest first:
        // index 0 is the last stored and index 5 the third.
        List<DataListBean> lately = new ArrayList<>();
        for (String n : "中文 英文 日语 韩语 法语 德语 俄语 西班牙语".split(" ")) {
            DataListBean b = new DataListBean();
            b.Chinese = n;
            lately.add(b);
        }
        SharePrefUtil.addSessionMap(home, "Latelylanguage", lately);
        // Sets the left language of the voice screen, which is read back after the popup closes.
        SharePrefUtil.saveString(home, AppConsts.voiceleftlanguage, "{\"Chinese\":\"法语\"}");
        click(set.findViewById(R.id.llSelectLanguage));
        View p = popup().getContentView();
        RecyclerView recent = p.findViewById(R.id.ryZuijin), all = p.findViewById(R.id.ryLanguage);
        assertEquals(6, recent.getAdapter().getItemCount());
        assertEquals("西班牙语", ((TextView) row(recent, 0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("日语", ((TextView) row(recent, 5).findViewById(R.id.tvName)).getText().toString());

        // Row 2 starts checked; tapping it unchecks it, drops it from on() and stores false under
        // its name.
        assertEquals(R.mipmap.yixuan, mark(all, 2));
        click(row(all, 2));
        assertEquals(R.mipmap.weixuan, mark(all, 2));
        assertEquals("中文英文韩语法语德语俄语西班牙语意大利语葡萄牙语", on());
        assertFalse(SharePrefUtil.getBoolean(home, "日语", true));
        View openAll = p.findViewById(R.id.imOpenAll);
        // The first tap turns every language on; the second turns them all off except the first
        // two.
        click(openAll);
        assertEquals("中文英文日语韩语法语德语俄语西班牙语意大利语葡萄牙语", on());
        click(openAll);
        assertEquals("中文英文", on());
        assertFalse(SharePrefUtil.getBoolean(home, "葡萄牙语", true));
        // Unchecking one of only two checked languages is refused with a toast, and the list stays
        // as it was.
        click(row(all, 0));
        assertEquals("请至少选择两种语言", toast());
        assertEquals("中文英文", on());

        popup().dismiss();
        idle();
        // After the popup closes, the home voice screen shows the stored left language as its left
        // title.
        assertEquals("法语", text(home, R.id.tvTitleLeft));
    }

    @Test
    public void clearingVoiceRecordsEmptiesTheVoiceList() throws Exception {
        DataListBean row = new DataListBean();
        // Stored before set(), so the voice list on home starts with one row.
        row.around = "0";
        List<DataListBean> rows = new ArrayList<>();
        rows.add(row);
        SharePrefUtil.addSessionMap(RuntimeEnvironment.getApplication(), AppConsts.VoiceHistory, rows);
        NaviActivity set = set();
        RecyclerView voice = home.findViewById(R.id.ryVoice);
        assertEquals(1, voice.getAdapter().getItemCount());
        click(set.findViewById(R.id.llClear));
        click(dialog().findViewById(R.id.tvDialogRight));
        assertEquals(0, voice.getAdapter().getItemCount());
        // Cleared both on screen and in storage.
        assertEquals(0, SharePrefUtil.getDataList(home, AppConsts.VoiceHistory).size());
    }

    @Test
    public void rowsOpenWebMessagesNoticesAndAbout() throws Exception {
        NaviActivity set = set();
        NaviActivity web = tap(set, R.id.llFuwu);
        assertEquals("服务条款", web.titleTv.getText().toString());
        assertEquals("http://203.0.113.10:8088/serviceTerms", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        NaviActivity message = tap(set, R.id.llMessage);
        // The first message row opens the feedback fragment and the second the notice list, which
        // is empty here.
        assertTrue(fragment(tap(message, R.id.llYijian)) instanceof IdeaFra);
        NaviActivity system = tap(message, R.id.llXitong);
        assertEquals("系统通知", system.titleTv.getText().toString());
        assertEquals(0, ((RecyclerView) system.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());

        NaviActivity about = tap(set, R.id.llAbout);
        assertEquals("关于 V1.0", about.titleTv.getText() + " " + text(about, R.id.tvBanben));
        assertEquals(about.getString(R.string.copyright), text(about, R.id.tvBanquan));
    }
}
