/*
 * Tests the text history list: newest entries first, the detail screen a row opens,
 * swipe-to-delete with confirmation, and clearing everything with the clean icon. record() stores
 * history beans after home() and before settings opens, then opens the history screen through
 * reopen(), which keeps its list in list. delete() swipes a row open with hand-made touch events
 * and confirms. set must be filled by record() before reopen() is called.
 */
package com.selvitia.transapp;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.utils.SharePrefUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Text history and its detail. */
public class RecordTest extends Steps {
    NaviActivity set;
    RecyclerView list;

    NaviActivity record(String... from) throws Exception {
        List<DataListBean> beans = new ArrayList<>();
        for (String f : from) {
            DataListBean b = new DataListBean();
            b.from = f;
            // Upper-casing the source gives each row its own to text, so rows can be told apart by
            // either field.
            b.to = f.toUpperCase();
            b.Chinese = "中文";
            b.translate = "英文";
            beans.add(b);
        }
        set = home();
        // Written before the history screen is opened, so the screen reads these rows when it
        // loads.
        SharePrefUtil.addSessionMap(set, "History", beans);
        set = tap(set, R.id.imSet);
        return reopen();
    }

    NaviActivity reopen() throws Exception {
        NaviActivity rec = tap(set, R.id.llTextRecord);
        list = rec.findViewById(R.id.xRecyclerView);
        return rec;
    }

    String text(View v, int id) {
        return "" + ((TextView) v.findViewById(id)).getText();
    }

    @Test
    public void newestFirstTapOpensDetail() throws Exception {
        NaviActivity rec = record("hi", "bye");
        // Stored as hi then bye and shown bye first, so the list reverses the stored order.
        assertEquals("bye", text(row(list, 0), R.id.tvFrom));
        assertEquals("HI", text(row(list, 1), R.id.tvTo));
        click(row(list, 0).findViewById(R.id.llItem));
        View d = open(rec).findViewById(R.id.flContainer);
        assertEquals("中文bye英文BYE", text(d, R.id.tvTitleFrom) + text(d, R.id.tvFrom)
                + text(d, R.id.tvTitleTo) + text(d, R.id.tvTo));
    }

    void delete(int position) {
        View swip = row(list, position);
        // Drags left from x=300 in 40 px steps: a down (action 0) at 300, moves (2) at 260 through
        // 100, and once x falls below 100 an up (1) at 60; at 20 the loop stops.
        for (int x = 300, a = 0; x > 40; x -= 40, a = x < 100 ? 1 : 2) {
            swip.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, x, 10, 0));
        }
        View delete = swip.findViewById(R.id.llDelate);
        // The row must be scrolled by exactly the delete button's width, meaning it opened fully.
        assertEquals(delete.getWidth(), swip.getScrollX());
        click(delete);
        click(dialog().findViewById(R.id.tvDialogRight));
    }

    @Test
    public void swipedRowDeletesAfterConfirmKeepingOrder() throws Exception {
        record("hi", "bye", "yo");
        delete(1);
        assertEquals(2, list.getChildCount());
        List<DataListBean> left = SharePrefUtil.getDataList(set, "History");
        // Deleting the middle row keeps the other two in their stored order.
        assertEquals("hi yo", left.get(0).from + " " + left.get(1).from);
        NaviActivity rec = reopen();
        assertEquals("yo", text(row(list, 0), R.id.tvFrom));
        assertEquals("hi", text(row(list, 1), R.id.tvFrom));
        delete(0);
        delete(0);
        // After the last row is deleted, the no-data notice shows.
        assertEquals(View.VISIBLE, rec.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void cleanIconClearsAllThenNotice() throws Exception {
        NaviActivity rec = record("hi");
        click(rec.findViewById(R.id.imNaviRight));
        click(dialog().findViewById(R.id.tvDialogRight));
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.llNoData).getVisibility());
        rec = reopen();
        // The reopened screen shows the notice too, so the clear was stored and not only drawn.
        assertEquals(View.VISIBLE, rec.findViewById(R.id.llNoData).getVisibility());
        assertEquals("暂无历史记录", text(rec.findViewById(R.id.fr), R.id.tvNoData));
    }
}
