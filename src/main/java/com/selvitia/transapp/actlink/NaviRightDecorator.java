/*
 * Callback handed the right-side TextView so an implementer can adjust it.
 */
package com.selvitia.transapp.actlink;

import android.widget.TextView;

/**
 * 右侧布局的装饰
 */
public interface NaviRightDecorator {
    void decorRightBtn(TextView txvRight);
}
