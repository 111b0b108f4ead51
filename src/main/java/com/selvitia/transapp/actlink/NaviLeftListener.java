/*
 * Left-side click callback; its boolean result is for callers to interpret.
 */
package com.selvitia.transapp.actlink;

/**
 * 左侧点击
 */
public interface NaviLeftListener {
    boolean onLeftClicked();
}
