// Stand-in for the SwipeMenuLayout library (cn.ljp.swipemenu).
package cn.ljp.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays child 0 at full width with child 1 (the menu) just past its right edge. A mostly horizontal
 * drag beyond touch slop scrolls between 0 and the menu width, and on release it snaps open if
 * past half the menu. The listener hears only real open-state changes, and closeMenuAnim closes at
 * once, with no animation.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private float downX, downY;
    private int startScroll;
    private boolean dragging, open;
    private SwipeMenuStateListener listener;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuStateListener(SwipeMenuStateListener listener) {
        this.listener = listener;
    }

    public void closeMenuAnim() {
        settle(false);
    }

    private int menuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        View content = getChildAt(0), menu = getChildAt(1);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        menu.measure(getChildMeasureSpec(widthSpec, 0, menu.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getChildAt(0).layout(0, 0, r - l, b - t);
        getChildAt(1).layout(r - l, 0, r - l + menuWidth(), b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        float dx = downX - ev.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startScroll = getScrollX();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            if (dragging) {
                scrollTo(Math.max(0, Math.min(menuWidth(), startScroll + (int) dx)), 0);
            }
        } else if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            settle(getScrollX() > menuWidth() / 2);
        }
        return dragging;
    }

    private void settle(boolean isOpen) {
        scrollTo(isOpen ? menuWidth() : 0, 0);
        if (isOpen != open) {
            open = isOpen;
            if (listener != null) {
                listener.menuIsOpen(isOpen);
            }
        }
    }
}
