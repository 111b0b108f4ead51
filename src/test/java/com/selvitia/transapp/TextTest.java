/*
 * Tests text translation on the home screen's text tab: a typed phrase goes through the
 * translation request into the result view and the stored history, a refused request stores
 * nothing, and picked and swapped languages are stored. textTab() opens home, taps the tab
 * labelled 文本 and keeps the TextFra view in text. type() fills the input and sends the done
 * action, which starts translation. event() builds a SendmessageBean with only a type.
 */
package com.selvitia.transapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.standin.StandIns;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.bean.SendmessageBean;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.fra.TextFra;
import com.selvitia.transapp.utils.LanguageUtil;
import com.selvitia.transapp.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

/** Text translation through the translation stand-in, the history, the languages. */
public class TextTest extends Steps {
    NaviActivity home;
    View text;

    void textTab() throws Exception {
        home = home();
        click(withText(home.findViewById(R.id.tab), "文本"));
        // TextFra sits inside the home fragment, so it is found among that fragment's child
        // fragments.
        for (androidx.fragment.app.Fragment f : fragment(home).getChildFragmentManager().getFragments()) {
            if (f instanceof TextFra) text = f.getView();
        }
    }

    void type(String words) {
        EditText input = text.findViewById(R.id.etFanyi);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void translatesTypedTextIntoHistory() throws Exception {
        textTab();
        type("你好世界");
        until(() -> text.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
        assertEquals("hello world", ((TextView) text.findViewById(R.id.tvResult)).getText().toString());
        List<DataListBean> history = SharePrefUtil.getDataList(home, AppConsts.History);
        // The history entry keeps the source, the result and the default pair 中文 to 英文.
        assertEquals("你好世界 hello world 中文 英文", history.get(0).from + " " + history.get(0).to + " "
                + history.get(0).Chinese + " " + history.get(0).translate);
        click(text.findViewById(R.id.imDetail));
        NaviActivity detail = open(home);
        assertEquals("hello world", ((TextView) detail.findViewById(R.id.tvTo)).getText().toString());
        // A CLEAR event is expected to hide the result.
        EventBus.getDefault().post(event("CLEAR"));
        assertEquals(View.GONE, text.findViewById(R.id.llResult).getVisibility());

        NaviActivity records = tap(tap(home, R.id.imSet), R.id.llTextRecord);
        View row = row(records.findViewById(R.id.xRecyclerView), 0);
        assertEquals("你好世界", ((TextView) row.findViewById(R.id.tvFrom)).getText().toString());
    }

    @Test
    public void refusedRequestShowsNoticeAndStoresNothing() throws Exception {
        // A different secret for the app key makes the request be refused, so the failure toast
        // shows.
        StandIns.setSecret(AppConsts.appKey, "another secret");
        textTab();
        type("你好");
        until(() -> "翻译失败".equals(toast()));
        assertEquals(View.GONE, text.findViewById(R.id.llResult).getVisibility());
        assertTrue(SharePrefUtil.getDataList(home, AppConsts.History).isEmpty());
    }

    @Test
    public void pickedAndSwappedLanguagesAreStored() throws Exception {
        textTab();
        click(text.findViewById(R.id.llLeft));
        RecyclerView list = popup().getContentView().findViewById(R.id.ryLanguage);
        // Row 2 of the list is 日语; it becomes the left language and the newest recent entry.
        click(row(list, 2));
        assertEquals("日语", ((TextView) text.findViewById(R.id.tvLeft)).getText().toString());
        List<DataListBean> lately = SharePrefUtil.getDataList(home, AppConsts.Latelylanguage);
        assertEquals("日语", lately.get(lately.size() - 1).Chinese);
        // Swapping moves 英文 to the left and stores 日语 as the right language.
        click(text.findViewById(R.id.imQiehuan));
        assertEquals("英文", ((TextView) text.findViewById(R.id.tvLeft)).getText().toString());
        assertEquals("日语", LanguageUtil.get(home, AppConsts.textrightlanguage, null).Chinese);
        type("hello");
        until(() -> SharePrefUtil.getDataList(home, AppConsts.History).size() == 1);
        // The history keeps exactly what the translation returned for hello in the swapped
        // direction.
        assertEquals("[?hello]", SharePrefUtil.getDataList(home, AppConsts.History).get(0).to);
    }

    static SendmessageBean event(String type) {
        SendmessageBean bean = new SendmessageBean();
        bean.type = type;
        return bean;
    }
}
