/*
 * Wraps ViewPager so paging by touch can be switched off: while scrollable is false, both touch
 * hooks return false without calling ViewPager, so swipes never move the page.
 */
package com.selvitia.transapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts as a plain ViewPager until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also means the pager never takes events from its children, so child
        // views keep their own touches.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
