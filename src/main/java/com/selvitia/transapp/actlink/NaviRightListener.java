/*
 * Pairs a right-side click handler with the text for that side.
 */
package com.selvitia.transapp.actlink;

import android.view.View;

/**
 * 右侧点击
 */
public interface NaviRightListener {
    void onRightClicked(View v);

    String rightText();
}
