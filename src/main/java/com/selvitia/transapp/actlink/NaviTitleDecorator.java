/*
 * Callback handed the title TextView so an implementer can adjust it.
 */
package com.selvitia.transapp.actlink;

import android.widget.TextView;

/**
 * title
 */
public interface NaviTitleDecorator {
    void decorTitle(TextView txvTitle);
}
